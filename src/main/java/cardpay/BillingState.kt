package cardpay

/**
 * What a card-pay sheet's view model sends its sheet: close the screen with a result, dismiss it,
 * or allow/forbid cancelling it.
 */
interface BillingState

/** Dismisses the sheet without a result. */
object IdleState : BillingState

/** Whether the user may cancel the sheet (back key, swipe, outside touch). */
data class CancelableState(val isCancelable: Boolean) : BillingState
