/*
 * Emits on the view model's actionChannel the one action that opens playback of an episode for a
 * book.
 */
package favorites

import app.model.Episode
import app.model.EkInfo
import app.episodes.ui.ShowApiDisabledDialog
import app.episodes.ui.OpenEkPlayerScreen
import app.episodes.ui.OpenEkBrowserPlayerScreen
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.playbackStartCoroutine(
    ekInfo: EkInfo,
    viewModel: ContentViewModel,
    episode: Episode
) {
    val id: Int = ekInfo.ekId
    val id2 = episode.id
    // Embedded books always open the browser player, before any API check.
    if (ekInfo.isEmbedded) {
        viewModel.actionChannel.emit(
            OpenEkBrowserPlayerScreen(
                id,
                id2
            )
        )
        return
    }
    val message = ekInfo.goods.message
    // The disabled-API dialog needs both isApiDisabled true and a message; a null isApiDisabled or
    // a null or empty message falls through to the normal player.
    if (ekInfo.goods.isApiDisabled == true && !message.isNullOrEmpty()) {
        viewModel.actionChannel.emit(
            ShowApiDisabledDialog(message = message)
        )
    } else {
        viewModel.actionChannel.emit(
            OpenEkPlayerScreen(
                ekId = id,
                epId = id2,
                type = ekInfo.type
            )
        )
    }
}
