/*
 * Emits a CloseScreen with status CANCELED into viewModel.mutableEffects each time it is invoked.
 */
package cardpay

import app.billing.BillingStatus

class CancelOnDismissLambda(
    private val viewModel: BaseViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableEffects.emit(CloseScreen(BillingStatus.CANCELED))
    }
}
