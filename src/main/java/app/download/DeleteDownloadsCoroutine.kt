/*
 * Runs as a coroutine body that first records an analytics event carrying the download's title. It
 * then asks the download service to delete that one download by id. The event name is fixed; only
 * the title changes between calls.
 */
package app.download

import app.analytics.Analytics
import app.analytics.SendName
import app.analytics.core.logEvent
import kotlinx.coroutines.CoroutineScope
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent

class DeleteDownloadsCoroutine(
    private val title: String,
    private val viewModel: DownloadActions,
    private val downloadId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        Analytics.logEvent(
            "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430_\u041e\u0447\u0435\u0440\u0435\u0434\u044c_\u0423\u0434\u0430\u043b\u0438\u043b",
            params = SendName(title, null)
        )

        // The delete event takes a list, so the single id is wrapped in a one-element list.
        viewModel.downloadService.sendEvent(DownloadEvent.DeleteDownloads(listOf(downloadId)))
    }
}
