/*
 * Handles the billing result after an unsubscribe attempt, running one follow-up through
 * runSuspending for each status and logging anything thrown. On success, the selected page is
 * deleted and reloaded, a cancellation event is logged and the packages are refreshed. Then, only
 * while the auth status reports the API as disabled, the first store metadata entry opens a cancel
 * paywall.
 */
package app.purchase

import app.analytics.CancellationCoroutine
import app.analytics.SubscriptionParams
import app.billing.BillingResult2
import app.coroutines.runSuspending
import app.events.EventLogger
import app.model.PackageMetadata
import app.packages4.OpenCancelPayWall
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AfterUnsubscribedLambda(
    private val result: BillingResult2,
    private val viewModel: PackageViewModel,
) {
    suspend operator fun invoke() {
        try {
            when (result.status) {
                Status.SUCCESS -> runSuspending { body() }
                Status.ERROR -> runSuspending { refreshSubscriptionState() }
                Status.CANCELLED -> runSuspending { clearLocalSubscriptions() }
            }
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "afterUnsubscribed: error", error)
        }
    }

    private suspend fun body() {
        viewModel.packageRepository.deletePage(viewModel.selectedIndex)
        val packageInfo = viewModel.packageRepository.loadPage(viewModel.selectedIndex)
        EventLogger.logEvent(
            SubscriptionParams.instance,
            "Подписка_Карта_Отменить_Отменена",
            null,
            CancellationCoroutine(packageInfo.goods),
        )
        viewModel.refreshPackages()
        val authStatus = viewModel.policyRepository.getAuthStatus()
        // With the API enabled, the success path ends after the refresh and no paywall lookup
        // happens.
        if (!authStatus.isApiDisabled) return
        try {
            val metadataList = withContext(Dispatchers.IO) {
                loadAllFromStore(viewModel.packageRepository, viewModel.selectedIndex)
            }
            // An empty list yields null, so no paywall is opened.
            val metadata: PackageMetadata? = metadataList.firstOrNull()
            if (metadata != null) {
                viewModel.actionChannel.emit(OpenCancelPayWall(metadata))
            }
        } catch (error: Throwable) {
            // Paywall lookup errors are logged under their own label here and never reach the
            // outer handler.
            SentryLogcatAdapter.e(viewModel.tag, "getCancelPayWallsSuspend: error", error)
        }
    }
}
