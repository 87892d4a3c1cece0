/*
 * After a successful purchase, refreshes the selected package and passes it on to
 * handleSubscribed.
 */
package app.purchase

internal class FetchSubscriptionCoroutine(
    private val viewModel: SubscriptionViewModel) :
    suspend () -> Unit {

    override suspend operator fun invoke() {
        // The refresh runs before the read, so handleSubscribed gets the refreshed package.
        viewModel.packageRepository.refreshPackage(viewModel.selectedIndex)
        val bullet3 = viewModel.selectedIndex
        val subscription = viewModel.packageRepository.getPackage(bullet3)
        viewModel.refreshPackages()
        viewModel.handleSubscribed(subscription)
    }

}
