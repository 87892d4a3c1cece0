package app.promo

import app.billing.BillingResult2
import app.util.runInScope
import io.sentry.android.core.SentryLogcatAdapter

class AfterSubscribedJob(private val viewModel: PromoViewModel, private val event: BillingResult2) {
    suspend operator fun invoke() {
        try {
          // Each billing status starts exactly one follow-up job, and a Throwable from any branch
          // stops here instead of reaching the caller.
          when(event.status){
              LoadState.SUCCESS-> runInScope { PurchaseProxyJob(viewModel).invoke() }
              LoadState.NOT_PURCHASED-> runInScope { CancelPurchaseJob(viewModel, event).invoke() }
              LoadState.ERROR-> runInScope { PurchaseErrorJob(viewModel, event).invoke() }
          }
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "afterSubscribed: error", e)
        }
    }

}
