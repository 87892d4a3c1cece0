/*
 * Turns the result code of a finished payment activity into the next purchase step. Any code other
 * than OK or CANCELED shows an error for two seconds and then closes the screen with an ERROR
 * status. A cancel restores the payment screen state saved in paymentEffect, or fails the same way
 * when none is saved. An OK result picks a bank identifier for the method and starts
 * StartPaymentFlow in the view model's scope.
 */
package app.payment

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.billing.BillingStatus
import app.error.ApiException2
import info.zalvirex.btv.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payment.screen.Error
import payment.screen.PaymentMethod
import cardpay.CancelableState
import cardpay.CloseScreen
import app.util.ListBuilderUtil

class PaymentStartFlow(
    private val resultCode: Int,
    private val method: PaymentMethod,
    private val viewModel: PurchaseViewModel
) {

    suspend fun run() {
        if (resultCode != Activity.RESULT_OK) {
            // Only codes that are neither OK nor CANCELED reach this failure branch; a cancel is
            // handled below.
            if (resultCode != Activity.RESULT_CANCELED) {
                val msg = ListBuilderUtil.getString(R.string.error_buy, "getString(...)")
                viewModel.mutableState.value = Error(msg)
                delay(2000L)
                viewModel.mutableEffects.emit(CloseScreen(BillingStatus.ERROR, ApiException2(-1)))
                return
            }
            // A null paymentEffect means there is no saved screen to go back to, so a cancel ends
            // in the same error-and-close path.
            val userInput = viewModel.paymentEffect
            if (userInput != null) {
                // Cancelled: return to the previous payment screen.
                viewModel.mutableState.value = userInput
                viewModel.mutableEffects.emit(CancelableState(true))
            } else {
                val msg = ListBuilderUtil.getString(R.string.error_buy, "getString(...)")
                viewModel.mutableState.value = Error(msg)
                delay(2000L)
                viewModel.mutableEffects.emit(CloseScreen(BillingStatus.ERROR, ApiException2(-1)))
            }
            return
        }

        // NSPK has no bank identifier and passes null. The when lists every PaymentMethod
        // constant, so adding a constant makes this stop compiling until it is mapped.
        val bankName: String? = when (method) {
            PaymentMethod.SBERPAY -> "sberbank"
            PaymentMethod.NSPK -> null
            PaymentMethod.TINKOFFPAY -> "tinkoff"
        }
        // The flow is launched, not awaited, so run returns at once and the new flow is tied to
        // the view model's lifetime.
        viewModel.viewModelScope.launch {
            StartPaymentFlow(viewModel, method, bankName).run()
        }
    }
}
