/*
 * Loads the season page, refreshing it once on NotFoundException, and selects the episode ids. It
 * then runs SeasonOptionsCoroutine on the main dispatcher and waits for it to finish.
 */
package app.download

import android.content.Context
import app.model.NotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showOptionsContinuation(host: DownloadListController, seasonId: Int, episodeId: Int?, context: Context) {
    // A missing page is refreshed once and then loaded again
    val info = try {
        host.repository.loadPage(seasonId)
    } catch (e: NotFoundException) {
        host.repository.refreshPage(seasonId)
        host.repository.loadPage(seasonId)
    }
    val selected = host.selectEpisodeIds(info, episodeId)
    // seasonId is not passed on here; the options coroutine receives only episodeId and the
    // selected ids.
    withContext(Dispatchers.Main, SeasonOptionsCoroutine(episodeId, context, host, selected, null))
}
