/*
 * Emits ShowPackageDetails for the captured packageId into the view model's event flow.
 */
package app.purchase

import app.packages4.ShowPackageDetails

class PackageActionSender(
    private val viewModel: PackageViewModel,
    private val packageId: Int
) {
    suspend fun send() {
        viewModel.eventFlow.emit(ShowPackageDetails(packageId))
    }
}
