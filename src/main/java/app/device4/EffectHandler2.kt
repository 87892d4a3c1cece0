/*
 * Dispatches each channel screen action. Play, send and favorite actions call view model methods,
 * and simple clicks become navigation events emitted through the view model's navEvents. Billing
 * results and device selections are handed to their own handler classes.
 */
package app.device4

import action.ChannelAction
import action.ChannelEvent
import action.EkClicked
import action.FavoritesSelected
import action.OpenBravoRio
import action.OpenPackageScreen
import action.OpenTvScheduleScreen
import action.PackageClicked
import action.PlayClicked
import action.ScrollToFirstElement
import action.ScrollToFirstElementAction
import action.SendClicked
import action.TvScheduleClicked

class EffectHandler2(private val viewModel: ChannelViewModel) {
    /**
     * The action is handled inside the caller's coroutine, so suspending branches such as the
     * navigation emits and the device handler finish before invoke returns.
     */
    suspend operator fun invoke(event: ChannelAction) {
        when (event) {
            is PlayClicked -> viewModel.onPlayClicked(event.tvStream, event.tvSchedule)
            is SendClicked -> viewModel.onSendClicked(event.tvStream, event.tvSchedule)
            is FavoritesSelected -> viewModel.toggleFavorite(event.tvStream, event.isSelected)
            is EkClicked -> viewModel.navEvents.emit(OpenBravoRio(event.ekId))
            is TvScheduleClicked -> viewModel.navEvents.emit(OpenTvScheduleScreen(event.streamId))
            is ScrollToFirstElementAction -> viewModel.navEvents.emit(ScrollToFirstElement(event.value))
            is PackageClicked -> viewModel.navEvents.emit(OpenPackageScreen(event.packageId))
            is ChannelEvent.BillingResultReceived -> LoadAfterBuyCoroutine(event.result, viewModel).run()
            is ChannelEvent.DeviceSelected -> DeviceSelectReporter(event.device, viewModel)()
        }
    }
}
