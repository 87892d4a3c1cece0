/*
 * Drives the package screen: it loads packages, exposes their state and turns header button taps
 * into one-off screen actions. start collects subscribeClickChannel, so each emitted PackageInfo
 * is routed by its goods status to a subscribe, cancel or resubscribe action on actionChannel.
 * resume and reloadPackages launch loadPackages, which fetches on the IO dispatcher and then calls
 * loadPackageState. The collection header methods read selectedIndex and attach the text from
 * getPackagePrice to the collection they open. Failures in click handling, the gift check and
 * store price loading are logged rather than thrown.
 */
package app.purchase

import androidx.lifecycle.viewModelScope
import app.analytics.core.EventLogger
import app.analytics.SendSubscriptionName
import app.base.ScopedViewModel
import app.billing.BuyFrom
import app.pricing.readStringSafely
import app.store.storeTypeFor
import core.AppUtils
import app.download4.EpgRepository
import app.download4.SessionStore
import app.download4.SettingsRepository
import app.model.PackageType
import app.model.PackageInfo
import app.packages4.PackageState
import app.packages4.ScreenAction
import app.packages4.OpenCollectionScreen
import app.packages4.PackageLoading
import app.packages4.ShowCancelSubscription
import app.packages4.ShowPresentDialog
import offers.Offers
import app.packages4.ShowResubscribePackage
import app.packages4.ShowSubscribePackage
import app.packages4.ShowUnsubscribePackage
import info.zalvirex.btv.R
import items.SubscriptionEkList
import items.SubscriptionNewContent
import items.SubscriptionTvList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PackageViewModel(
    internal val packageRepository: SessionStore,
    internal val policyRepository: SettingsRepository,
    private val promoCodeRepository: EpgRepository
) : ScopedViewModel() {
    /**
     * Starts as PackageLoading, and packageState hands the same flow to observers typed as a
     * read-only StateFlow.
     */
    internal val packageStateFlow = MutableStateFlow<PackageState>(PackageLoading)
    val packageState : StateFlow<PackageState> = packageStateFlow

    /**
     * It has no replay, so clicks emitted before start subscribes are lost.
     */
    val subscribeClickChannel = MutableSharedFlow<PackageInfo>()

    /**
     * With no replay or buffer, emit suspends until every collector takes the action, and an
     * action emitted while nothing collects is dropped.
     */
    internal val actionChannel = MutableSharedFlow<ScreenAction>()
    val actionFlow = actionChannel

    /**
     * Used both as the page key for loadPage and as the package id in collection items, and holds
     * -1 until a package is picked.
     */
    var selectedIndex = -1
    var isDialogShown = false
    var isRefreshing = false
    var pendingPromoText: String? = null

    private val subscriptionType = BuyFrom.SUBSCRIPTION

    /**
     * The collection lasts as long as viewModelScope and must begin before taps arrive.
     */
    override fun start() {
        subscribeClickChannel
            .onEach { packageInfo -> onPackageHeaderSubscribeButtonClicked(packageInfo) }
            .launchIn(viewModelScope)
    }

    override fun resume() {
        super.resume()
        // Reloads on every resume, so the list reflects changes made while the screen was hidden.
        viewModelScope.launch { loadPackages() }
    }

    fun reloadPackages() {
        viewModelScope.launch { loadPackages() }
    }

    suspend fun loadPackages() {
        // Only the repository fetch runs off the main thread, and loadPackageState runs back on
        // the caller's dispatcher.
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            packageRepository.loadPackages()
        }
        loadPackageState()
    }

    private suspend fun onPackageHeaderSubscribeButtonClicked(packageInfo: PackageInfo) {
        try {
            val goods = packageInfo.goods
            // A status outside the listed ones falls through with no action emitted.
            when (goods.status) {
                "not_purchased" -> {
                    EventLogger.logEvent(
                        "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_\u041d\u0430\u0436\u0430\u043b"
                    , SendSubscriptionName(goods, null))
                    // Here the payment type comes from the matching offer's store name, while the
                    // other branches use goods.storeType.
                    val paymentType = storeTypeFor(Offers.findOfferForType(goods)?.storeName)
                    actionChannel.emit(ShowSubscribePackage(packageInfo.id, paymentType, subscriptionType))
                }

                "suspended", "confirmed" -> {
                    val settings = policyRepository.loadSettings()
                    EventLogger.logEvent(
                        "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0430\u0440\u0442\u0430_\u041e\u0442\u043c\u0435\u043d\u0438\u0442\u044c_\u041d\u0430\u0436\u0430\u043b"
                    , SendSubscriptionName(goods, null))
                    // The settings flag picks between the cancel-subscription flow and a direct
                    // unsubscribe action.
                    if (settings.isShowUnsubscribeDialog) {
                        actionChannel.emit(ShowCancelSubscription(packageInfo.id))
                    } else {
                        val paymentType = storeTypeFor(goods.storeType)
                        actionChannel.emit(ShowUnsubscribePackage(packageInfo.id, paymentType, false))
                    }
                }

                "cancelled" -> {
                    EventLogger.logEvent(
                        "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0430\u0440\u0442\u0430_\u0412\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c_\u041d\u0430\u0436\u0430\u043b"
                    , SendSubscriptionName(goods, null))
                    val paymentType = storeTypeFor(goods.storeType)
                    actionChannel.emit(ShowResubscribePackage(packageInfo.id, paymentType))
                }
            }
        } catch (e: Throwable) {
            // Any failure, including a failed settings load, is logged and the tap produces no
            // action.
            io.sentry.android.core.SentryLogcatAdapter.e(tag, "packageHeaderSubscribeButtonClickedFlow: error", e)
        }
    }

    /**
     * Emits ShowPresentDialog only when settings enable gifts and the goods is a promo of a SINGLE
     * package. Every other path, exceptions included, reloads packages instead.
     */
    suspend fun showPresentDialogIfNeeded(packageInfo: PackageInfo) {
        try {
            val settings = policyRepository.loadSettings()
            if (!settings.isGiftAfterSingleSubscription) {
                reloadPackages()
                return
            }

            // The repository is refreshed before clearAll returns its list, so the lookup below
            // sees freshly loaded packages.
            packageRepository.loadPackages()
            val packages = packageRepository.clearAll()
            // A missing package gives null, which fails the SINGLE check and leads to a reload.
            val packageMetadata = packages.firstOrNull { it.id == packageInfo.goods.packageId }
            if (packageMetadata?.packageType == PackageType.SINGLE && packageInfo.goods.isPromo) {
                actionChannel.emit(ShowPresentDialog)
            } else {
                reloadPackages()
            }
        } catch (e: Throwable) {
            io.sentry.android.core.SentryLogcatAdapter.e(tag, "showPresentDialogIfNeeded: error", e)
            reloadPackages()
        }
    }

    /**
     * selectedIndex also serves as the package id of the best-of collection.
     */
    suspend fun emitBestHeader() {
        val packageId = selectedIndex
        val title = AppUtils.getAppContext().getString(R.string.package_best)
        val price = getPackagePrice()
        actionChannel.emit(OpenCollectionScreen(SubscriptionEkList(packageId, title, price)))
    }

    suspend fun emitNewContentHeader(collectionId: Int) {
        val title = AppUtils.getAppContext().getString(R.string.new_in_package)
        val price = getPackagePrice()
        actionChannel.emit(OpenCollectionScreen(SubscriptionNewContent(collectionId, title, price)))
    }

    suspend fun emitTvChannelsHeader() {
        val packageId = selectedIndex
        val title = AppUtils.getAppContext().getString(R.string.tv_channels)
        val price = getPackagePrice()
        actionChannel.emit(OpenCollectionScreen(SubscriptionTvList(packageId, title, price)))
    }

    /**
     * Returns the price text of the selected package, or null when the package
     * is neither unpurchased nor cancelled. Falls back to the tariff's own price
     * when the store price can't be loaded.
     */
    suspend fun getPackagePrice(): String? {
        // Reads the page for the current selectedIndex.
        var packageInfo = packageRepository.loadPage(selectedIndex)
        // For example, a confirmed or suspended package returns null here, so its collection opens
        // without a price.
        if (!listOf("not_purchased", "cancelled").contains(packageInfo.goods.status)) {
            return null
        }

        // The store price is looked up by the subscription tariff's product id and store. Any
        // exception yields an empty string, which sends the code to the offer-based fallback
        // below.
        var price = try {
            val context = AppUtils.getAppContext()
            val productId = Offers.findSubscriptionTariff(packageInfo.goods)?.storeProductId ?: ""
            val paymentType = storeTypeFor(Offers.findSubscriptionTariff(packageInfo.goods)?.storeName)
            context.readStringSafely(productId, paymentType)
        } catch (e: Throwable) {
            io.sentry.android.core.SentryLogcatAdapter.e(tag, "getPackagePrice: error", e)
            ""
        }

        if (price.isBlank()) {
            val amount = Offers.findOfferForType(packageInfo.goods)?.price ?: 0.0F
            // Whole amounts drop the fraction: 299.0 becomes "299", while 299.5 stays "299.5".
            val amountText = if (amount % 1.0F == 0.0F) amount.toInt().toString() else amount.toString()
            // With amount 299.0 and currency "RUB", the price text becomes "299 ₽".
            val currency = Offers.findOfferForType(packageInfo.goods)?.currency?.replace("RUB", "\u20bd")
            price = "$amountText $currency"
        }

        // The computed price is written into the goods through withSubscriptionPrice. The method
        // then returns the matching tariff's payText from the updated goods, or an empty string
        // when no tariff matches.
        packageInfo = packageInfo.withGoods(Offers.withSubscriptionPrice(packageInfo.goods, price))
        return Offers.findSubscriptionTariff(packageInfo.goods)?.payText ?: ""
    }
}
