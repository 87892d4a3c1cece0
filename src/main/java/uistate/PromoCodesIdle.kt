package uistate

/** Before the first load finishes. */
object PromoCodesIdle : PromoCodesState
