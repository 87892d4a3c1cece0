/*
 * Applies each BillingState effect to its fragment. IdleState dismisses the sheet, CloseScreen
 * sets the activity result and closes the hosting CardPayActivity, and CancelableState switches
 * whether the sheet can be cancelled.
 */
package cardpay

import android.app.Activity
import android.content.Intent
import app.billing.BillingStatus
import tv.obteza.phone.service.billing.cardpay.CardPayActivity

class CloseEffectCollector(
    private val fragment: BaseCardPayFragment
) {
    suspend fun collect(effect: BillingState) {
        when (effect) {
            IdleState -> {
                // Allowing state loss lets the dismiss go through even after the fragment's state
                // has been saved.
                fragment.dismissAllowingStateLoss()
            }

            is CloseScreen -> {
                // SUCCESS maps to RESULT_OK, CANCELLED to RESULT_CANCELED and ERROR to 2; the
                // error, which may be null, goes under BILLING_RESULT_ERROR.
                fragment.requireActivity().setResult(
                    when (effect.status) {
                        BillingStatus.SUCCESS -> Activity.RESULT_OK
                        BillingStatus.CANCELLED -> Activity.RESULT_CANCELED
                        BillingStatus.ERROR -> 2
                    },
                    Intent().putExtra("BILLING_RESULT_ERROR", effect.error)
                )
                (fragment.requireActivity() as CardPayActivity).closeWithoutAnimation()
            }

            is CancelableState -> {
                fragment.isCancelable = effect.isCancelable
            }
        }
    }
}
