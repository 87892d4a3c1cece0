/*
 * Loads one package for the promo screen and publishes it to the view model, first as a title
 * effect and then as a full screen state. It reads the package and resolves a price label for it,
 * then picks a background image and fetches the package's collections on the IO dispatcher. It
 * also reads the login and profile flags. Every input comes from repositories held by the passed
 * PromoViewModel, so selectedPackageId must be set before invoke runs.
 */
package app.promo

import core.AppUtils
import app.download4.PackageFetchAction
import app.episode.QuadeVex
import offers.Offers
import app.packages4.BuyPackageButtonItem
import app.packages4.TvItem
import app.payment.BankPayPayload
import app.pricing.readStringSafely
import app.store.storeTypeFor
import app.subscribe.ui.PackageScreenData
import app.subscribe.ui.SetTitle
import app.subscription.buildPackageDescription
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class PackageDetailsLoader(private val viewModel: PromoViewModel) {

    /**
     * The steps run in order in the calling coroutine. A failure from any repository call other
     * than the price lookup propagates to the caller before anything is emitted.
     */
    suspend operator fun invoke() {
        val pack = viewModel.packageRepository.loadPage(viewModel.selectedPackageId)
        // The store price is looked up by the subscription tariff's product id and store type. Any
        // throwable is logged and becomes an empty label.
        val priceLabel = try {
            AppUtils.getAppContext().readStringSafely(
                Offers.findSubscriptionTariff(pack.goods)?.storeProductId.orEmpty(),
                storeTypeFor(Offers.findSubscriptionTariff(pack.goods)?.storeName)
            )
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(viewModel.tag, "getPackagePrice: error", e)
            ""
        }
            .takeIf { it.isNotBlank() }
            ?: run {
                // Reached only when the store label is blank. Whole prices drop the fraction, so
                // 199.0 becomes "199" while 199.5 stays "199.5". A missing offer gives "0", and
                // RUB in the currency code is replaced by a currency symbol.
                BankPayPayload.build(
                    price = (Offers.findOfferForType(pack.goods)?.price ?: 0f)
                        .let { if ((it % 1) == 0f) it.toInt().toString() else it.toString() },
                    currency = Offers.findOfferForType(pack.goods)?.currency?.replace("RUB", "\u20BD")
                )
            }
        // The resolved label is passed into a new goods value, and all later steps read
        // updatedPack rather than pack.
        val updatedPack = pack.withGoods(Offers.withSubscriptionPrice(pack.goods, priceLabel))
        // The background image falls back from the promo poster to the wide poster to the plain
        // poster. The plain poster is used even when it is blank.
        val imgUrl = when {
            updatedPack.promoPosterUrl.isNotBlank() -> updatedPack.promoPosterUrl
            updatedPack.widePosterUrl.isNotBlank() -> updatedPack.widePosterUrl
            else -> updatedPack.posterUrl
        }
        // Only the collection fetch is wrapped in Dispatchers.IO here.
        val packageCollection = withContext(Dispatchers.IO) {
            PackageFetchAction(
                viewModel.packageRepository,
                viewModel.selectedPackageId
            ).invoke()
        }
        val isLoggedIn = viewModel.policyRepository.loadSettings().isLoggedIn

        // Blank sticker URLs become null, and ratings of zero or below are dropped. Locale.US
        // keeps a dot as the separator, so 7.84 is shown as "7.8".
        val topCollections = packageCollection.topCollections.map {
            QuadeVex(
                ekId = it.id,
                posterUrl = it.posterUrl,
                stickerUrl = if (it.stickerImageUrl.isBlank()) null else it.stickerImageUrl,
                rating = if (it.kinopoiskR > 0) "%.1f".format(Locale.US, it.kinopoiskR) else null,
            )
        }
        // Uses the same mapping as the top collections, applied to the main content list.
        val content = packageCollection.ekList.map {
            QuadeVex(
                ekId = it.id,
                posterUrl = it.posterUrl,
                stickerUrl = if (it.stickerImageUrl.isBlank()) null else it.stickerImageUrl,
                rating = if (it.kinopoiskR > 0) "%.1f".format(Locale.US, it.kinopoiskR) else null,
            )
        }
        // TV items keep only the stream id and the poster.
        val content2 = packageCollection.tvList.map {
            TvItem(
                streamId = it.id,
                posterUrl = it.posterUrl,
            )
        }

        // The support button is shown only when the refreshed profile is not identified by a
        // device uid.
        val hasSupport = viewModel.profileRepository.refresh().isDeviceUid.not()
        // The title effect is emitted before the screen state.
        viewModel.mutableEffects.emit(SetTitle(updatedPack.name))
        viewModel.mutableState.emit(
            PackageScreenData(
                packageData = updatedPack,
                bgImgUrl = imgUrl,
                buyPackageButtonItem = with(updatedPack.goods) {
                    val subOffer = Offers.findSubscriptionTariff(this)
                    // Suspended counts only when the goods are not active through a parent
                    // package.
                    val isSuspended = !isActiveParent && status == "suspended"
                    // A purchase needs a login and any status other than not_purchased or
                    // cancelled.
                    val hasPurchase = isLoggedIn && status !in listOf("not_purchased", "cancelled")
                    // Subscriptions bought through Play Store can't be managed here
                    val (unsubscribeVisible, buttonVisible, storeManageable) = when {
                        // The Triple holds, in order, unsubscribe visibility, buy button
                        // visibility and store manageability. An active parent hides both buttons
                        // whatever the status, and a status other than confirmed or suspended
                        // shows only the buy button.
                        isActiveParent -> Triple(false, false, true)
                        status in listOf("confirmed", "suspended") -> when (storeType) {
                            "play_store" -> Triple(false, false, false)
                            // This branch matches when the package's store type equals the
                            // subscription offer's store name. In that case confirmed or suspended
                            // shows both buttons. Any store type other than play_store or that
                            // name hides both buttons.
                            subOffer?.storeName -> when (status) {
                                "cancelled" -> Triple(false, true, true)
                                "confirmed", "suspended" -> Triple(true, true, true)
                                else -> Triple(false, false, true)
                            }
                            else -> Triple(false, false, true)
                        }
                        else -> Triple(false, true, true)
                    }
                    // The arguments are positional, so their order must follow the
                    // BuyPackageButtonItem constructor. Missing offer texts become empty strings.
                    BuyPackageButtonItem(
                        subOffer?.payText.orEmpty(),
                        subOffer?.payInfo.orEmpty(),
                        isSuspended,
                        unsubscribeVisible,
                        buttonVisible,
                        storeManageable,
                        hasPurchase,
                    )
                },
                toSubStatusButtonVisible = hasSupport,
                topCollections = topCollections,
                content = content,
                content2 = content2,
                packageAccordion = buildPackageDescription(Offers.findSubscriptionTariff(updatedPack.goods), viewModel.policyRepository),
            )
        )
    }
}
