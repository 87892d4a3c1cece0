/*
 * Reports a cancelled purchase to analytics with the details of the package at the view model's
 * selected index.
 */
package app.purchase

import analytics.BuyCancelParams
import analytics.SubscriptionAnalytics
import billing.PurchaseResult
import tracking.trackEvent

internal class CancelSubscriptionCoroutine(
    private val event: PurchaseResult,
    private val viewModel: SubscriptionViewModel) :
    suspend () -> Unit {

    override suspend operator fun invoke() {
        val bullet3 = viewModel.selectedIndex
        // The package is read when this runs, so it reflects the selection at that moment and not
        // at purchase time.
        val link = viewModel.packageRepository.getPackage(bullet3)
        val error = event.error
        val top2 = SubscriptionAnalytics
        top2.trackEvent(
            "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_\u041e\u0442\u043c\u0435\u043d\u0430",
            params = BuyCancelParams(link.details, null)
        )
    }

}
