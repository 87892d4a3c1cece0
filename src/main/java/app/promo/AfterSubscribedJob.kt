/*
 * Dispatches a billing result by status to a purchase, cancel or error job, each run inside
 * coroutineScope so invoke suspends until that job finishes.
 */
package app.promo

import app.billing.BillingResult2
import app.billing.BillingStatus
import kotlinx.coroutines.coroutineScope as runInScope
import io.sentry.android.core.SentryLogcatAdapter

class AfterSubscribedJob(private val viewModel: PromoViewModel, private val event: BillingResult2) {
    suspend operator fun invoke() {
        try {
          when(event.status){
              BillingStatus.SUCCESS-> runInScope { PurchaseProxyJob(viewModel).invoke() }
              BillingStatus.CANCELLED-> runInScope { CancelPurchaseJob(viewModel, event).invoke() }
              BillingStatus.ERROR-> runInScope { PurchaseErrorJob(viewModel, event).invoke() }
          }
        } catch (e: Throwable) {
            // A failure from any branch ends here and is logged, not rethrown, so the caller does
            // not see it.
            SentryLogcatAdapter.e(viewModel.tag, "afterSubscribed: error", e)
        }
    }

}
