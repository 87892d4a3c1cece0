package action2

/** Opens the purchase screen for the TV package. */
object PaymentRequested : UiAction
