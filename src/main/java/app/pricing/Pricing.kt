package app.pricing

import android.content.Context
import app.billing.GooglePlay
import app.billing.StoreType
import app.billing.google.SubscriptionDetailsQuery
import app.model.ReleaseInfo
import app.model.Tariff

/**
 * The store's formatted price of a product, or "" when the store gives none or the lookup fails.
 * Only Google Play is asked (its subscription details); the other stores show the tariff's own price.
 */
suspend fun Context.readStringSafely(productId: String, storeType: StoreType): String =
    if (storeType !is GooglePlay) "" else runCatching {
        SubscriptionDetailsQuery().querySubscriptionDetails(this, productId)
            .subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
    }.getOrNull().orEmpty()

fun ReleaseInfo.withFormattedPrice(price: String): ReleaseInfo {
    val subscriptionItem = findSubscriptionItem()
    val payText = subscriptionItem?.payText
    // The placeholder is replaced only when the item has a pay text containing it.
    // Otherwise the text is left unchanged, and a null pay text becomes an empty string.
    val newPayText = if (subscriptionItem != null && payText != null && payText.contains("{{price}}")) {
        // A blank price falls back to the item's own price plus the ruble sign, so a price
        // of 299 gives "299 ₽".
        val priceText = if (price.isBlank()) "${subscriptionItem.price} \u20BD" else price
        payText.replace("{{price}}", priceText)
    } else {
        subscriptionItem?.payText.orEmpty()
    }
    val items = tariffs.toMutableList()
    val subIdx = tariffs.indexOf(subscriptionItem)
    // The item is replaced at its old index so the order of the tariffs is kept. With no
    // subscription item, the list is copied unchanged and the -1 index is never used.
    if (subscriptionItem != null) {
        items.removeAt(subIdx)
        items.add(subIdx, subscriptionItem.let { Tariff(it.storeName, it.storeProductId, newPayText, it.payInfo, it.type, it.packageId, it.price, it.currency, it.isTrial, it.storeId, it.testStoreId, it.texts) })
    }
    return this.copy(tariffs = items.toList())
}

/**
 * Find the SUBSCRIPTION item from tariffs, or null.
 */
fun ReleaseInfo.findSubscriptionItem(): Tariff? =
    tariffs.find { it.type == "SUBSCRIPTION" }
