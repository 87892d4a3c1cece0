/*
 * Runs as a coroutine body that logs an analytics event with the download's title. It then sends
 * the download service a pause event for that single download id.
 */
package app.download

import app.analytics.Analytics
import app.analytics.NameSetCoroutine
import app.analytics.core.logEvent
import kotlinx.coroutines.CoroutineScope
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent

class PauseDownloadsCoroutine(
    private val title: String,
    private val viewModel: DownloadActions,
    private val downloadId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        Analytics.logEvent(
            "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430_\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c_\u041f\u0430\u0443\u0437\u0430",
            params = NameSetCoroutine(title, null)
        )

        // The pause event takes a list, so the one id is wrapped in a single-element list, and it
        // is sent only after the log call returns.
        this.viewModel.downloadService.sendEvent(
            DownloadEvent.PauseDownloads(listOf(downloadId))
        )
    }
}
