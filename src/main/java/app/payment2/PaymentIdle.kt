package app.payment2

/** The checkout's state before its package is shown. */
object PaymentIdle : PaymentType()
