package uistate

/** The user picked a code from the list. */
data class PromoCodeSelected(val code: String)
