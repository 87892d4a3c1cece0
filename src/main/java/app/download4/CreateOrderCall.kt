package app.download4

import app.model.BankPayPaymentData
import app.network.mapResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Creates an order of a package or a title, paid by a bank app or SBP (POST v1/payments/create):
 * the page that pays it and its payment id. Run as the block of withContext.
 */
class CreateOrderCall(
    private val repository: ProfileStore,
    private val subscriptionPackageId: Int?,
    private val effectProductId: Int?,
    private val purchaseType: String,
    private val deviceType: String,
    private val url: String,
    private val effectType: String?,
) : suspend (CoroutineScope) -> BankPayPaymentData {
    override suspend fun invoke(scope: CoroutineScope): BankPayPaymentData =
        repository.api.paymentService.createPayment(subscriptionPackageId, effectProductId, deviceType, purchaseType, url)
            .mapResponse { BankPayPaymentData(it.url.orEmpty(), it.paymentId.orEmpty()) }
}

/** Creates an order paid by [paymentType] through [paymentSystem]; [code] is the address the bank app returns to. */
suspend fun ProfileStore.createOrder(subscriptionId: Int?, goodsId: Int?, paymentType: String, paymentSystem: String, code: String) =
    coroutineScope { CreateOrderCall(this@createOrder, subscriptionId, goodsId, paymentType, paymentSystem, code, null)(this) }
