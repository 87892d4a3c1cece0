package app.payment

import app.billing.BillingStatus
import cardpay.CloseScreen
import payment.screen.LoadingEffect
import payment.screen.PaymentState

class EffectQueueCollector(private val viewModel: PurchaseViewModel) {

    suspend fun collect() {
        // Does nothing while the loading state is shown.
        if (!viewModel.mutableState.value.equals(LoadingEffect)) {
            // Pops the most recent queued state back into view; with an empty queue the screen closes
            // as canceled instead.
            if (viewModel.selectedItems.isNotEmpty()) {
                val state: PaymentState =
                    viewModel.selectedItems.last() as PaymentState
                viewModel.selectedItems.removeLast()
                viewModel.mutableState.emit(state)
            } else {
                viewModel.mutableEffects.emit(
                    CloseScreen(BillingStatus.CANCELED)
                )
            }
        }
    }
}
