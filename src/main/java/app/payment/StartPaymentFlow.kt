package app.payment

import app.billing.BillingStatus
import app.error.ApiException2
import app.util.ListBuilderUtil
import cardpay.CancelableState
import cardpay.CloseScreen
import info.zalvirex.btv.R
import kotlinx.coroutines.delay
import payment.screen.Error
import payment.screen.LoadingEffect
import payment.screen.PaymentMethod

/**
 * After the bank app came back with OK: polls the order it paid ([PurchaseViewModel.pendingAction])
 * until it leaves "pending". A confirmed order closes the sheet with OK; any other goes back to the
 * method choice, or with none shows the error and closes with ERROR. The steps of runPurchase
 * (PurchaseLambda.kt), which is written against another form of the view model.
 */
class StartPaymentFlow(
    private val viewModel: PurchaseViewModel,
    private val method: PaymentMethod,
    private val bankName: String?
) {

    suspend fun run() {
        viewModel.mutableState.value = LoadingEffect
        // Cancelling stays off while polling; only going back to the method choice turns it on.
        viewModel.mutableEffects.emit(CancelableState(false))
        val orderId = viewModel.pendingAction.orEmpty()
        try {
            val status = viewModel.pollPayment(orderId, "")
            if (status.status == "confirmed") {
                viewModel.mutableEffects.emit(CloseScreen(BillingStatus.OK))
                return
            }
            val previous = viewModel.paymentEffect
            if (previous != null) {
                viewModel.mutableState.value = previous
                viewModel.mutableEffects.emit(CancelableState(true))
                return
            }
            viewModel.mutableState.value = Error(ListBuilderUtil.getString(R.string.error_buy))
            delay(2000L)
            viewModel.mutableEffects.emit(CloseScreen(BillingStatus.ERROR, ApiException2(-1)))
        } catch (t: Throwable) {
            viewModel.mutableState.value = Error(ListBuilderUtil.getString(R.string.error_buy))
            delay(2000L)
            viewModel.mutableEffects.emit(CloseScreen(BillingStatus.ERROR, t))
        }
    }
}
