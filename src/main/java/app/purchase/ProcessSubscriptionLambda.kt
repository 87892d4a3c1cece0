/*
 * Deletes the selected page, reloads it and passes the reloaded package to the subscribe handler;
 * errors reach the caller.
 */
package app.purchase

class ProcessSubscriptionLambda(
    private val viewModel: PackageViewModel,
) {
    suspend operator fun invoke() {
        viewModel.packageRepository.deletePage(viewModel.selectedIndex)
        val packageInfo = viewModel.packageRepository.loadPage(viewModel.selectedIndex)
        viewModel.onPackageHeaderSubscribeButtonClicked(packageInfo)
    }
}
