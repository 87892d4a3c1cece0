package app.payment

import app.billing.BillingStatus
import app.billing.StoreType
import app.error.ApiException2
import app.network.mapResponse
import app.util.ListBuilderUtil
import cardpay.CloseScreen
import info.zalvirex.btv.R
import kotlinx.coroutines.delay
import payment.screen.Error
import payment.screen.Open3ds
import tv.obteza.data.models.rest.BankPayConfirmDataRest

/**
 * Pays the order [purchaseId] with the card's token ([tokenString]; a saved card's id when
 * [isRecurrent]). The first call opens the bank's 3-DS page when the backend asks for it; the call
 * after that page ([confirmed]) and a payment without it poll the order until it leaves "pending".
 * A confirmed order closes the sheet with OK, anything else shows the error and closes with ERROR.
 */
internal suspend fun PurchaseViewModel.processPayment(
    packageId: Int?, ekId: Int?, productId: String, tokenString: String, idempotencyKey: String,
    isRecurrent: Boolean, price: Float, isTest: Boolean, paymentId: Int?, purchaseId: String?,
    storeType: StoreType, confirmed: Boolean,
) {
    val orderId = purchaseId.orEmpty()
    pendingPayment = CheckCardPaymentData(packageId, ekId, productId, tokenString, idempotencyKey, isRecurrent, price, isTest, paymentId, storeType, orderId)
    pendingAction = orderId
    val service = cardRepository.api.paymentService
    try {
        if (!confirmed) {
            val result = service.cardPay(orderId, price, tokenString, "", if (isRecurrent) 0 else 1, null, null, null, null,
                productId, "", if (isRecurrent) 1 else 0).mapResponse { it }
            val confirmUrl = result.confirmUrl
            if (result.status == "pending" && !confirmUrl.isNullOrBlank()) {
                navigationFlow.emit(Open3ds(confirmUrl))
                return
            }
        }
        val status = pollPayment(orderId, tokenString)
        if (status.status == "confirmed") {
            mutableEffects.emit(CloseScreen(BillingStatus.OK))
            return
        }
        mutableState.emit(Error(status.message?.takeIf { it.isNotBlank() } ?: ListBuilderUtil.getString(R.string.error_buy)))
        delay(2000L)
        mutableEffects.emit(CloseScreen(BillingStatus.ERROR, ApiException2(-1)))
    } catch (t: Throwable) {
        mutableState.emit(Error(ListBuilderUtil.getString(R.string.error_buy)))
        delay(2000L)
        mutableEffects.emit(CloseScreen(BillingStatus.ERROR, t))
    }
}

/** Checks the order [orderId] until it leaves "pending" or "progress", as often and as slowly as the backend's answer says. */
internal suspend fun PurchaseViewModel.pollPayment(orderId: String, token: String): BankPayConfirmDataRest {
    val service = cardRepository.api.paymentService
    var status = service.checkPayment(orderId, token).mapResponse { it }
    var attempt = 0
    while ((status.status == "pending" || status.status == "progress") && attempt < (status.retries ?: 0)) {
        delay(status.delay ?: 0L)
        attempt++
        status = service.checkPayment(orderId, token).mapResponse { it }
    }
    return status
}
