package uistate

/** The codes could not be loaded. */
object PromoCodesError : PromoCodesState
