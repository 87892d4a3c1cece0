/*
 * Reports a failed purchase to analytics with the name of the package at the view model's selected
 * index.
 */
package app.purchase

import analytics.BuyErrorParams
import analytics.SubscriptionAnalytics
import billing.PurchaseResult
import tracking.trackEvent

/**
 * The error code comes from the billing result and is null when the result has no error.
 */
internal class BuySubscriptionErrorCoroutine(
    private val event: PurchaseResult,
    private val viewModel: SubscriptionViewModel) :
    suspend () -> Unit {

    override suspend operator fun invoke() {
        val bullet3 = viewModel.selectedIndex
        // The package is looked up when this runs, so it reflects the selection at that moment.
        val link = viewModel.packageRepository.getPackage(bullet3)
        val top2 = SubscriptionAnalytics
        top2.trackEvent(
            "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_\u041e\u0448\u0438\u0431\u043a\u0430",
            params = BuyErrorParams(link.name, event.error?.code, null)
        )
    }

}
