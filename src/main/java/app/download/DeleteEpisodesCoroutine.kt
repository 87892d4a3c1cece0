package app.download

import kotlinx.coroutines.CoroutineScope
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent

/** Removes the given episodes' downloads through the controller's download service (the worker deletes them). */
class DeleteEpisodesCoroutine(
    private val controller: DownloadListController,
    private val episodeIds: List<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.scheduler.sendEvent(DownloadEvent.DeleteDownloads(episodeIds))
    }
}
