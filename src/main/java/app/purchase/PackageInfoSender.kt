/*
 * Emits BuyButtonClicked, carrying the captured state's packageInfo, into the view model's event
 * flow.
 */
package app.purchase

import app.packages4.BuyButtonClicked
import app.packages4.PackageDetailsState

class PackageInfoSender(
    private val viewModel: PackageViewModel,
    private val state: PackageDetailsState
) {
    suspend fun send() {
        viewModel.eventFlow.emit(BuyButtonClicked(state.packageInfo))
    }
}
