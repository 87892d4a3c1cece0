/*
 * Runs a purchase with the given payment method by polling the repository for the order's status
 * until it leaves "progress" or "pending". It then closes the screen as a success, falls back to
 * the earlier screen state, or shows an error. Closing is disabled while polling and re-enabled
 * only when the previous state is restored. Every closing path shows its message for two seconds
 * before the close event is sent.
 */
package app.payment

import app.analytics.PurchaseAnalytics
import app.billing.BillingStatus
import app.bootstrap.BaseApplication
import app.error.ApiException
import cardpay.CancelableState
import cardpay.CloseScreen
import info.zalvirex.btv.R
import kotlinx.coroutines.delay
import payment.screen.Error
import payment.screen.LoadingEffect
import payment.screen.PaymentMethod
import payment.screen.PaymentSuccess

internal suspend fun PurchaseViewModel.runPurchase(
    method: PaymentMethod,
    productId: String,
) {
    state.emit(LoadingEffect)
    events.emit(CancelableState(false))
    try {
        var status = paymentRepository.getPaymentStatus(orderId, method.id)
        var attempt = 0
        // Poll the payment until it leaves the in-progress states or the allowed attempts run out
        while (status.status == "progress" || status.status == "pending") {
            // The limit comes from the latest status. With attempts = 3 there is the first poll
            // plus three re-polls, and the loop gives up when attempt reaches 3.
            if (attempt >= status.attempts) {
                PurchaseAnalytics.trackPurchaseError(analyticsData, product, status.code, status.message, method.title)
                val previous = previousState
                // If there is an earlier screen state, the user goes back to it and may cancel
                // again, instead of the screen closing.
                if (previous != null) {
                    state.emit(previous)
                    events.emit(CancelableState(true))
                } else {
                    state.emit(Error(status.message))
                    delay(2000L)
                    events.emit(CloseScreen(BillingStatus.ERROR, ApiException(-1)))
                }
                return
            }
            // The wait between polls comes from the server's latest status.
            delay(status.retryDelay)
            attempt++
            status = paymentRepository.getPaymentStatus(orderId, method.id)
        }
        if (status.status == "confirmed") {
            val goods = product
            if (goods != null) {
                PurchaseAnalytics.trackPurchaseSuccess(analyticsData, goods, method.title, productId, false)
            }
            state.emit(PaymentSuccess)
            delay(2000L)
            events.emit(CloseScreen(BillingStatus.OK))
        } else {
            val previous = previousState
            if (previous != null) {
                state.emit(previous)
                events.emit(CancelableState(true))
            } else {
                state.emit(Error(BaseApplication.context.getString(R.string.error_buy)))
                delay(2000L)
                events.emit(CloseScreen(BillingStatus.ERROR, ApiException(-1)))
            }
        }
    } catch (t: Throwable) {
        state.emit(Error(BaseApplication.context.getString(R.string.error_buy)))
        delay(2000L)
        events.emit(CloseScreen(BillingStatus.ERROR, t))
    }
}
