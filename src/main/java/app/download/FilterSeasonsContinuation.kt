/*
 * Loads a season's page, refreshing it once if NotFoundException is thrown. It then works out the
 * selected episode ids and runs DownloadOptionsCoroutine on the main dispatcher.
 */
package app.download

import android.content.Context
import app.model.NotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun filterSeasonsContinuation(host: DownloadListController, seasonId: Int, episodeId: Int?, context: Context) {
    // A missing page is refreshed once and then loaded again
    val info = try {
        host.repository.loadPage(seasonId)
    } catch (e: NotFoundException) {
        host.repository.refreshPage(seasonId)
        host.repository.loadPage(seasonId)
    }
    val downloads = host.storage.loadDownloads()
    val seasonDownloads = downloads.filter { it.seasonId == seasonId }
    val selected = host.selectEpisodeIds(info, episodeId)
    // The coroutine body is started directly through invokeSuspend inside withContext, so this
    // function returns only after it finishes.
    withContext(Dispatchers.Main) { DownloadOptionsCoroutine(episodeId, context, host, seasonId, selected, null).invokeSuspend(Unit) }
}
