/*
 * Routes each package screen event to the view model. Buy clicks go to the subscribe handler, info
 * and error events are re-emitted as action requests, and refresh, selection, best-header and
 * channel requests call the matching view model methods.
 */
package app.purchase

import app.packages4.BestPackageHeaderRequested
import app.packages4.BuyButtonClicked
import app.packages4.NewInPackageSelected
import app.packages4.OpenPackageInfo
import app.packages4.OpenPackageInfoRequest
import app.packages4.PackageEvent
import app.packages4.RefreshRequested
import app.packages4.ShowPackageError
import app.packages4.ShowPackageErrorRequest
import app.packages4.TvChannelsRequested

class HandleEventLambda(
    private val viewModel: PackageViewModel,
) {
    suspend operator fun invoke(event: PackageEvent) {
        when (event) {
            is BuyButtonClicked -> viewModel.onPackageHeaderSubscribeButtonClicked(event.packageInfo)
            is OpenPackageInfo -> viewModel.actionChannel.emit(OpenPackageInfoRequest(event.info))
            is ShowPackageError -> viewModel.actionChannel.emit(ShowPackageErrorRequest(event.error))
            // RefreshRequested, BestPackageHeaderRequested and TvChannelsRequested are matched by
            // equality without `is`, unlike the events that carry data.
            RefreshRequested -> viewModel.reloadPackages()
            is NewInPackageSelected -> viewModel.emitNewInPackage(event.position)
            BestPackageHeaderRequested -> viewModel.emitBestPackageHeader()
            TvChannelsRequested -> viewModel.emitTvChannels()
        }
    }
}
