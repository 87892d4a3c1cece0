/*
 * Sends a resubscription result to the matching follow-up task. On success the subscription is
 * restored through the view model, and cancel and error run their own handlers with 1 and null.
 * Any throwable from the chosen task is logged under the view model's tag and is not rethrown.
 */
package app.purchase

import billing.PurchaseResult
import billing.PurchaseStatus
import kotlinx.coroutines.CoroutineScope
import tasks.runTask

/**
 * Действия после возобновления подписки
 */
internal class AfterResubscribeCoroutine(
    private val event: PurchaseResult,
    private val viewModel: SubscriptionViewModel) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (event.status) {
                PurchaseStatus.SUCCESS -> runTask(RestoreSubscriptionCoroutine(viewModel))
                PurchaseStatus.CANCELED -> runTask(ResubscribeCancelCoroutine(1, null))
                PurchaseStatus.ERROR -> runTask(ResubscribeErrorCoroutine(1, null))
            }
        } catch (e: Throwable) {
            io.sentry.android.core.SentryLogcatAdapter.e(viewModel.tag, "afterResubscribed: error", e)
        }
    }
}
