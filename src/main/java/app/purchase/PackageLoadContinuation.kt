/*
 * Builds the package details screen state for the selected index and publishes it to
 * packageStateFlow. A price text is read from the store, or built from the offer's own price and
 * currency when that read fails or is blank, and is written into the goods. A second fetch on the
 * IO dispatcher supplies the collection lists, each mapped from at most 20 items. The title is
 * emitted first, the open event is logged once, and the buy button flags come from the purchase
 * status and store.
 */
package app.purchase

import android.util.Log
import app.analytics.ScreenTransitionCoroutine
import app.analytics.ScreenEventOne
import core.AppUtils
import app.download4.PackageFetchAction
import app.episode.QuadeVex
import app.packages4.BuyPackageButtonItem
import app.packages4.PackageDetailsState
import app.packages4.SetTitle
import app.packages4.TvItem
import app.subscription.buildPackageDescription
import offers.Offers.findOfferForType
import offers.Offers.findSubscriptionTariff as findSubscriptionOffer
import offers.Offers.withSubscriptionPrice
import app.pricing.readStringSafely
import app.store.storeTypeFor
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * As an extension it reads and writes the view model's repositories, selectedIndex, isRefreshing
 * and flows directly, and each call replaces the whole state.
 */
internal suspend fun PackageViewModel.loadPackageState() {
    val packageInfo = packageRepository.loadPage(selectedIndex)

    // Any failure is logged and becomes an empty string, so the blank check below treats errors
    // and missing store prices alike and falls back to the offer data.
    val priceText = try {
        val globalContext = AppUtils.getAppContext()
        val storeProductId = findSubscriptionOffer(packageInfo.goods)?.storeProductId ?: ""
        globalContext.readStringSafely(
            storeProductId,
            storeTypeFor(findSubscriptionOffer(packageInfo.goods)?.storeName)
        )
    } catch (e: Throwable) {
        Log.d(tag, "getPackagePrice: error", e)
        ""
    }.takeUnless { it.isBlank() } ?: run {
        // With no offer the price is 0. Whole values drop the fraction: 299.0 gives "299", while
        // 299.5 stays "299.5".
        val price = findOfferForType(packageInfo.goods)?.price ?: 0f
        buildString {
            append(if (price % 1f == 0f) price.toInt().toString() else price.toString())
            append(findOfferForType(packageInfo.goods)?.currency?.replace("RUB", "\u20BD"))
        }
    }

    // Every later step reads from these rebuilt goods rather than packageInfo.
    val goods = packageInfo.withGoods(withSubscriptionPrice(packageInfo.goods, priceText))

    // Promo is preferred, then wide; the plain poster is used even when it is blank.
    val posterUrl = when {
        goods.promoPosterUrl.isBlank().not() -> goods.promoPosterUrl
        goods.widePosterUrl.isBlank().not() -> goods.widePosterUrl
        else -> goods.posterUrl
    }

    // Runs off the caller's dispatcher and feeds only the collection lists below.
    val pageInfo = withContext(
        Dispatchers.IO
    ) { PackageFetchAction(packageRepository, selectedIndex)() }

    val operations = policyRepository.loadSettings().isBottomUnsubscribeButton

    // The flag is set above 14 entries while up to 20 are kept, so 17 items give true and all 17
    // are mapped.
    val topCollectionsTruncated = pageInfo.topCollections.size > 14
    val topCollections = pageInfo.topCollections.take(20).map {
        // A blank sticker becomes null, and a rating is kept only when positive, formatted with
        // one decimal under the US locale: 8.0 gives "8.0", and 0 gives null.
        QuadeVex(it.id, it.posterUrl, it.stickerImageUrl.takeUnless { it.isBlank() }, it.kinopoiskR.takeIf { it > 0f }?.let {
            String.format(Locale.US, "%.1f", it)
        })
    }
    val ekSectionsTruncated = pageInfo.ekList.size > 14
    val ekSections = pageInfo.ekList.take(20).map {
        QuadeVex(it.id, it.posterUrl, it.stickerImageUrl.takeUnless { it.isBlank() }, it.kinopoiskR.takeIf { it > 0f }?.let {
            String.format(Locale.US, "%.1f", it)
        })
    }
    val tvTruncated = pageInfo.tvList.size > 14
    val tv = pageInfo.tvList.take(20).map {
        TvItem(it.id, it.posterUrl)
    }

    val firstHours = goods.goods.actions.contains("first_hours")

    // The open event is logged only while isRefreshing is false, and nothing here resets it.
    if (!isRefreshing) {
        isRefreshing = true
        ScreenEventOne.logEvent("Подписка_Экран_Открыл", params = ScreenTransitionCoroutine(pendingPromoText, goods.goods, null))
    }
    // Emitted before the state is set, so collectors get the title first.
    actionChannel.emit(SetTitle(goods.name))

    // Buy button state depends on the subscription status and on the store it was bought in
    val offer = findSubscriptionOffer(goods.goods)
    // A missing offer leaves both button texts empty.
    val buttonTitle = offer?.payText ?: ""
    val buttonSubtitle = offer?.payInfo ?: ""
    val isBundled = goods.goods.isActiveParent
    val status = goods.goods.status
    val isSuspended = !isBundled && status == "suspended"
    // With the setting on, "confirmed" gives true, while "cancelled" and "not_purchased" give
    // false.
    val canManage = operations && !listOf("not_purchased", "cancelled").contains(status)
    val isActive: Boolean
    val isEnabled: Boolean
    val isVisible: Boolean
    if (!isBundled) {
        if (listOf("confirmed", "suspended").contains(status)) {
            val purchaseSource = goods.goods.storeType
            // A purchase made through play_store hides the button entirely.
            if (purchaseSource == "play_store") {
                isActive = false
                isEnabled = false
                isVisible = false
            } else {
                // Visible in either case, but active and enabled only when the purchase store
                // matches the offer's store.
                if (purchaseSource == offer?.storeName) {
                    when (status) {
                        "cancelled" -> {
                            isActive = false
                            isEnabled = true
                        }
                        "confirmed", "suspended" -> {
                            isActive = true
                            isEnabled = true
                        }
                        else -> {
                            isActive = false
                            isEnabled = false
                        }
                    }
                } else {
                    isActive = false
                    isEnabled = false
                }
                isVisible = true
            }
        } else {
            // Any status other than confirmed or suspended gives a visible, enabled, inactive
            // button.
            isActive = false
            isEnabled = true
            isVisible = true
        }
    } else {
        // A bundled package shows the button but disables it.
        isActive = false
        isEnabled = false
        isVisible = true
    }
    val buyButton = BuyPackageButtonItem(buttonTitle, buttonSubtitle, isSuspended, isActive, isEnabled, isVisible, canManage)

    packageStateFlow.value = PackageDetailsState(
        goods,
        posterUrl,
        buyButton,
        firstHours,
        pageInfo.topCollectionId,
        topCollectionsTruncated,
        topCollections,
        ekSectionsTruncated,
        ekSections,
        tvTruncated,
        tv,
        buildPackageDescription(findSubscriptionOffer(goods.goods), policyRepository)
    )
}
