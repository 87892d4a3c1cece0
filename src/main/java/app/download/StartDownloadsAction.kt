/*
 * Asks the download service to start downloading a single episode of a show by sending it a
 * StartDownloads event.
 */
package app.download

import android.content.Context
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent.StartDownloads

class StartDownloadsAction(
    private val service: DownloadActions,
    private val context: Context,
    private val showId: Int,
    private val episodeId: Int
) {
    suspend fun run() {
        // Отправляем событие запуска скачивания серии
        service.downloadService.sendEvent(StartDownloads(showId, listOf(episodeId), true))
    }
}
