/*
 * Builds the subscription page list. It loads all packages, gives each tariff a display price,
 * maps the packages to PageItem values and emits a PageList together with whether the profile is a
 * service login. Cancellation is rethrown, and any other failure is only logged.
 */
package app.dispatch

import account.SharedHelpers
import app.analytics.FirstSubscriptionNameCoroutine
import app.analytics.ScreenEventOne
import app.bootstrap.BaseApplication
import subscribe.PageItem
import subscribe.PageList
import app.store.storeTypeFor
import app.ui.common.CommonUtils
import app.util.score
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.withContext

class UpdateItemsAction(private val viewModel: SubscriptionViewModel) {
    suspend fun run() {
        runCatching {
            // Runs in the kotlinx.coroutines.Dispatchers.IO context; any failure other than cancellation is logged and no page list is emitted.
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                loadPackages()
            }
        }.onFailure {
            // runCatching would otherwise swallow cancellation.
            if (it is kotlinx.coroutines.CancellationException) throw it
            SentryLogcatAdapter.d(viewModel.tag, "updateItems: error", it)
        }
    }

    private suspend fun loadPackages() {
        val (packages) = viewModel.sessionStore.loadAll()
        val packagesWithStorePrice = packages.map { pkg ->
            val subscription = SharedHelpers.findSubscriptionItem(pkg.tariff)
            // If a tariff has no subscription item or its store product id is blank, the package
            // keeps its tariff unchanged.
            if (subscription?.storeProductId.orEmpty().isBlank()) {
                return@map pkg
            }

            val storePrice = runCatching {
                CommonUtils.getPackagePrice(BaseApplication.getGlobalContext(), subscription?.storeProductId.orEmpty(), storeTypeFor(subscription?.storeName))
            }.getOrElse {
                SentryLogcatAdapter.d(viewModel.tag, "getPackagePrice: error", it)
                ""
            }

            // Without a store price, build one from the tariff's own price and currency.
            val displayPrice = if (storePrice.isBlank()) {
                val price = subscription?.price ?: 0f
                // Whole prices drop the decimal part, so 299.0 becomes "299" while 299.5 stays
                // "299.5". RUB in the currency is swapped for the ruble sign before score formats
                // the price.
                val priceString = if (price % 1f == 0f) price.toInt().toString() else price.toString()
                priceString.score(currency = subscription?.currency?.replace("RUB", "₽"))
            } else {
                storePrice
            }

            pkg.copy(tariff = SharedHelpers.withFormattedPrice(pkg.tariff, displayPrice))
        }

        val pageItems = packagesWithStorePrice.map { pkg ->
            val subscription = SharedHelpers.findSubscriptionItem(pkg.tariff)
            PageItem(
                title = pkg.title,
                offers = app.util3.C_2.i(pkg.offers),
                price = subscription?.payText.orEmpty(),
                promo = pkg.promo,
                info = pkg,
            )
        }

        // Only the first item's title is logged, and nothing is logged for an empty list or a null
        // title.
        pageItems.firstOrNull()?.let { item ->
            item.title?.let { title ->
                ScreenEventOne.logEvent("Пэйвол_Карусель_Экран_Открыл", payload = FirstSubscriptionNameCoroutine(title))
            }
        }

        val profile = viewModel.profileRepository.refresh()
        val isServiceLogin = !profile.isDeviceUid
        viewModel.pageList.emit(PageList(items = pageItems, isServiceLogin = isServiceLogin))
    }
}
