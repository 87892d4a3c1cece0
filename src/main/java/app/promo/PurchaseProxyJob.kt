/*
 * Handles a completed purchase: refreshes the package, reloads its page and logs a purchase-bought
 * event. It then runs PurchaseCompletedTask on the Default dispatcher and offers the present
 * dialog for that page.
 */
package app.promo

import app.analytics.ScreenEventOne
import app.analytics.PurchaseBoughtParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseProxyJob(
    private val viewModel: PromoViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val packageRepository = viewModel.packageRepository
        viewModel.refreshPackage()
        val packageInfo = packageRepository.loadPage(viewModel.selectedPackageId)
        ScreenEventOne.logEvent(
            "\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0443\u043f\u0438\u0442\u044c_\u041a\u0443\u043f\u0438\u043b",
            params = PurchaseBoughtParams(packageInfo.goods),
        )
        // withContext suspends until the task finishes, so the present dialog check runs only
        // after it.
        withContext(Dispatchers.Default, PurchaseCompletedTask(viewModel))
        viewModel.showPresentDialogIfNeeded(packageInfo)
    }
}
