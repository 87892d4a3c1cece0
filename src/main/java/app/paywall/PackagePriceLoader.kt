/*
 * Works out the subscription price text for a goods object and returns the goods carrying that
 * text. It first reads a store price for the subscription offer's product id and store type. Any
 * throwable from that read is logged and becomes an empty string. A blank result then falls back
 * to the price of the offer from findOfferForType.
 */
package app.paywall

import app.bootstrap.BaseApplication
import app.model.Goods
import app.offers.findOfferForType
import app.offers.findSubscriptionOffer
import app.offers.withSubscriptionPrice
import app.payment.BankPayPayload
import app.pricing.readStringSafely
import app.store.storeTypeFor
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope

class PackagePriceLoader(
    val api: Goods,
    val viewModel: PreviewViewModel
) : suspend (CoroutineScope) -> Goods {

    override suspend fun invoke(receiver: CoroutineScope): Goods {
        val message = try {
            val context = BaseApplication.getContext()
            val storeProductId = api.findSubscriptionOffer()?.storeProductId.orEmpty()

            val storeType =
                storeTypeFor(api.findSubscriptionOffer()?.storeName)

            context.readStringSafely(storeProductId, storeType)
        } catch (ex: Throwable) {
            SentryLogcatAdapter.e(viewModel.logTag, "getPackagePrice: error", ex)
            ""
        }

        val fallbackPrice = if (message.isBlank()) {
            val offer = api.findOfferForType()
            val amount = offer?.price ?: 0f
            // Whole amounts drop the decimal part, so 199.0 prints as "199" while 199.5 stays
            // "199.5"; a missing offer gives 0.
            val formatted = if (amount % 1f == 0f) {
                amount.toInt().toString()
            } else {
                amount.toString()
            }
            // A RUB currency code is shown as the ruble sign, and a missing offer passes a null
            // currency.
            BankPayPayload.format(
                formatted,
                offer?.currency?.replace("RUB", "₽")
            )
        } else {
            message
        }

        return api.withSubscriptionPrice(fallbackPrice)
    }
}
