/*
 * Sends a purchase result to the matching follow-up task. On success the subscription is fetched
 * and the view model is updated. Cancel and error only report analytics, using the same result.
 * Any throwable from the chosen task is logged under the view model's tag and is not rethrown.
 */
package app.purchase

import billing.PurchaseResult
import billing.PurchaseStatus
import kotlinx.coroutines.CoroutineScope
import tasks.runTask

/**
 * Действия после покупки
 */
internal class AfterSubscribeCoroutine(
    private val event: PurchaseResult,
    private val viewModel: SubscriptionViewModel) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (event.status) {
                PurchaseStatus.SUCCESS -> runTask(FetchSubscriptionCoroutine(viewModel))
                PurchaseStatus.CANCELED -> runTask(CancelSubscriptionCoroutine(event, viewModel))
                PurchaseStatus.ERROR -> runTask(BuySubscriptionErrorCoroutine(event, viewModel))
            }
        } catch (e: Throwable) {
            io.sentry.android.core.SentryLogcatAdapter.e(viewModel.tag, "afterSubscribed: error", e)
        }
    }
}
