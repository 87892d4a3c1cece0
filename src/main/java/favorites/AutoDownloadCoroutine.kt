package favorites

import app.episodes.ui.AutoDialogDone
import app.episodes.ui.AutoDownloadDialogData
import app.episodes.ui.Close
import app.episodes.ui.NotAskAgain
import app.episodes.ui.StartDownload
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The download dialog's answer ([index] 0 download, 1 don't ask again, 2 close): closes the dialog and sends the
 * answer to the card's event channel as AutoDialogDone, which PlayerEventHandler logs and carries out.
 */
internal class AutoDownloadCoroutine(
    private val index: Int,
    private val viewModel: ContentViewModel,
    private val dialogData: AutoDownloadDialogData,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getSendToDeviceState().value = null
        viewModel.eventChannel.emit(AutoDialogDone(when (index) {
            0 -> StartDownload(dialogData.ekId, dialogData.epId, dialogData.ekInfo)
            1 -> NotAskAgain(dialogData.ekInfo)
            else -> Close(dialogData.ekInfo)
        }))
    }
}
