package action2

/** Shows the error text in a snackbar. */
data class ShowErrorEvent(val message: String) : UiAction
