/*
 * Handles the result code returned by an external activity during a purchase. A successful result
 * with a pending payment passes all of its fields back to processPayment, with true as the last
 * argument. A cancelled result with a saved effect puts that effect back into the state flow and
 * emits CancelableState(true). Every other case, including OK without a pending payment, shows a
 * purchase error and closes the screen.
 */
package app.payment

import android.app.Activity
import app.billing.BillingStatus
import app.error.ApiException2
import cardpay.CancelableState
import cardpay.CloseScreen
import app.util.ListBuilderUtil
import info.zalvirex.btv.R
import kotlinx.coroutines.delay
import payment.screen.Error

// -1 resumes the pending payment, 0 shows the saved payment effect again; anything else is an error
suspend fun purchaseFlow2(viewModel: PurchaseViewModel, resultCode: Int) {
    if (resultCode == Activity.RESULT_OK) {
        val pendingPayment = viewModel.pendingPayment
        if (pendingPayment != null) {
            viewModel.processPayment(
                pendingPayment.packageId,
                pendingPayment.ekId,
                pendingPayment.productId,
                pendingPayment.tokenString,
                pendingPayment.idempotencyKey,
                pendingPayment.isRecurrent,
                pendingPayment.price,
                pendingPayment.isTest,
                pendingPayment.paymentId,
                pendingPayment.purchaseId,
                pendingPayment.storeType,
                true
            )
            return
        }
    } else if (resultCode == Activity.RESULT_CANCELED) {
        val paymentEffect = viewModel.paymentEffect
        if (paymentEffect != null) {
            viewModel.mutableState.emit(paymentEffect)
            viewModel.mutableEffects.emit(CancelableState(true))
            return
        }
    }
    val errorMessage = ListBuilderUtil.getString(R.string.error_buy, "getString(...)")
    viewModel.mutableState.emit(Error(errorMessage))
    // After two seconds the screen is closed with an ERROR status and an ApiException2 built from
    // -1.
    delay(2000L)
    viewModel.mutableEffects.emit(CloseScreen(BillingStatus.ERROR, ApiException2(-1)))
}
