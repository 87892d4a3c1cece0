/*
 * Fetches and stores one episode's content through the worker, then loads that page and adds its
 * goods id to the caller's set, where duplicates collapse.
 */
package download

import tv.obteza.core.service.player.download.downloadersservice.common.UpdateDownloadDataWorker

class DownloaderIdCollector(
    private val worker: UpdateDownloadDataWorker,
    private val episodeId: Int,
    private val targetIds: MutableSet<Int>
) {
    suspend operator fun invoke() {
        worker.contentRepository.fetchAndStore(episodeId)
        val ekInfo = worker.contentRepository.loadPage(episodeId)
        targetIds.add(ekInfo.goods.id)
    }
}
