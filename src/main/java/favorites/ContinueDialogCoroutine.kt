package favorites

import app.episodes.ui.ContinueDialogData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The continue dialog's pick ([index] 0 continue, 1 start over): closes the dialog and sends the
 * dialog's episode from its saved position, or from 0.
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
        viewModel.continuePositionSelected(dialogData.ekInfo, dialogData.episode, position)
    }
}
