package app.payment2

/** The checkout's close button was pressed. */
object InitialPayment
