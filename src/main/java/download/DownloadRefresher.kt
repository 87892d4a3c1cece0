/*
 * Deletes one episode's stored page from the worker's package repository when invoked.
 */
package download

import tv.obteza.core.service.player.download.downloadersservice.common.UpdateDownloadDataWorker

class DownloadRefresher(
    private val worker: UpdateDownloadDataWorker,
    private val episodeId: Int
) {
    suspend operator fun invoke() {
        val repo = worker.packageRepository
        repo.deletePage(episodeId)
    }
}
