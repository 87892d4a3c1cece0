package favorites

import app.episodes.ui.ContinueDialogData
import app.episodes.ui.ContinuePositionSelected
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The continue dialog's pick ([index] 0 continue, 1 start over): closes the dialog and sends the card's event channel
 * ContinuePositionSelected with the episode's saved position, or 0 (PlayerEventHandler sends it to the box).
 */
class ContinueDialogCoroutine(
    private val index: Int,
    private val viewModel: ContentViewModel,
    private val dialogData: ContinueDialogData,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getSendToDeviceState().value = null
        val position = if (index == 0) dialogData.episode.position else 0
        viewModel.eventChannel.emit(ContinuePositionSelected(dialogData.ekInfo, dialogData.episode, position))
    }
}
