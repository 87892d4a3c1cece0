package favorites

import app.analytics.HistoryLoadCoroutine
import app.analytics.core.EventLogger
import app.download4.SaveDownloadDialogFlagLambda
import app.episodes.ui.AutoDownloadDialogData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The download dialog's answer ([index] 0 download, 1 don't ask again, 2 close), as PlayerEventHandler's
 * AutoDialogDone branch does it (that handler is out): closes the dialog, logs the answer with the title's
 * product fields, then starts the download or stores the don't-ask flag.
 */
internal class AutoDownloadCoroutine(
    private val index: Int,
    private val viewModel: ContentViewModel,
    private val dialogData: AutoDownloadDialogData,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getSendToDeviceState().value = null
        val params = HistoryLoadCoroutine(dialogData.ekInfo)
        when (index) {
            0 -> {
                EventLogger.logEvent("Автозагрузка_Диалог_Скачать", params)
                viewModel.startAutoDownload(dialogData.ekId, dialogData.epId)
            }
            1 -> {
                EventLogger.logEvent("Автозагрузка_Диалог_Скрыл", params)
                SaveDownloadDialogFlagLambda(viewModel.prefsHolder)()
            }
            else -> EventLogger.logEvent("Автозагрузка_Диалог_Закрыл", params)
        }
    }
}
