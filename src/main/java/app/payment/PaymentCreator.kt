/*
 * Collects the data for a card purchase of one Goods item and passes it to
 * PurchaseViewModel.processPayment. It derives a short order id, picks the item or package id by
 * goods type, and reads the matching tariff price. It then creates the order on the IO dispatcher
 * and resolves the store type before that call.
 */
package app.payment

import app.billing.StoreType
import app.download4.createOrder
import app.model.Card2
import app.model.Goods
import offers.Offers as SubscriptionUi
import app.store.storeTypeFor
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentCreator(
    private val order: Goods,
    private val requestedCustomerId: String?,
    private val user: Card2?,
    private val viewModel: PurchaseViewModel,
    private val paymentSource: StoreType,
    private val isRetry: Boolean
) {

    suspend fun create() {
        val purchaseId: String = UUID.randomUUID().toString()
        // Keeps the first 10 word characters of a random UUID. Stripping the four dashes leaves 32
        // hex digits, so substring(0,10) cannot go out of range.
        val orderId: String = Regex("\\W").replace(purchaseId, "").substring(0,10)
        var packageId: Int? = null
        var purchaseToken: String = ""
        var effectKId: Int? = null
        if (order.goodType == "SALE") {
            effectKId = order.id
        } else if (order.goodType == "SUBSCRIPTION") {
            packageId = order.packageId
        } else if (order.goodType == "RENT") {
            effectKId = order.id
        }
        val selectedId = requestedCustomerId ?: user?.purchaseId?.toString() ?: ""
        val userPurchaseId = user?.purchaseId
        var localFloat = 0.0f
        // Takes the price of the first tariff whose store name matches the literal; with no match
        // the price stays 0.0.
        for (tariff in order.tariffs) {
            if(tariff.storeName == "yandex_kassa") {
                localFloat = tariff.price
                break
            }
        }
        val bool = requestedCustomerId == null
        SubscriptionUi.findOfferForType(order)?.storeProductId?.let { purchaseToken = it }
        val paymentId: String? = withContext(Dispatchers.IO) { viewModel.cardRepository.createOrder(purchaseToken, "yandex_kassa", effectKId, packageId) }
        // Any failure, including a null user hitting !!, falls back to paymentSource.
        val storeType = try {storeTypeFor(user!!.storeType)
        }catch (e: Throwable){ paymentSource }
        viewModel.processPayment(packageId, effectKId, purchaseToken, selectedId, orderId, bool, localFloat, isRetry, userPurchaseId, paymentId, storeType, false)
    }
}
