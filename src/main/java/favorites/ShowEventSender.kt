/*
 * Emits a send-to-device event with the content info and episode into the fragment's view model
 * channel.
 */
package favorites

import app.episodes.ui.HandleSendToDevice
import app.model.Episode
import app.model.EkInfo

internal class ShowEventSender(
    private val fragment: FavoritesFragment,
    private val ekInfo: EkInfo,
    private val item: Episode,
) {
    suspend fun send() {
        fragment.viewModel.eventChannel.emit(HandleSendToDevice(ekInfo, item))
    }
}
