/*
 * Emits a CloseScreen with status CANCELED into viewModel.mutableEffects;
 * BaseCardPayFragment.onCancel invokes it.
 */
package cardpay

import app.billing.BillingStatus

class CancelOnCancelLambda(
    private val viewModel: BaseViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableEffects.emit(CloseScreen(BillingStatus.CANCELED))
    }
}
