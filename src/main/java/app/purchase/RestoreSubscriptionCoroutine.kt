/*
 * After a successful resubscription, refreshes the selected package, sends a restore-success
 * analytics event with its details and then reloads the package list.
 */
package app.purchase

import analytics.RestoreSuccessParams
import analytics.SubscriptionAnalytics
import tracking.trackEvent

internal class RestoreSubscriptionCoroutine(
    private val viewModel: SubscriptionViewModel) :
    suspend () -> Unit {

    override suspend operator fun invoke() {
        // Refreshing first means the event reports the package's updated details.
        viewModel.packageRepository.refreshPackage(viewModel.selectedIndex)
        val bullet3 = viewModel.selectedIndex
        val link = viewModel.packageRepository.getPackage(bullet3)
        val top2 = SubscriptionAnalytics
        top2.trackEvent(
            "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0430\u0440\u0442\u0430_\u0412\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c_\u0423\u0441\u043f\u0435\u0445",
            params = RestoreSuccessParams(link.details, null)
        )
        // The list reload comes last, after the event has been sent.
        viewModel.refreshPackages()
    }

}
