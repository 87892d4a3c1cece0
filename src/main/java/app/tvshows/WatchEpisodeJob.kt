/*
 * Finds the episode after the current one off the main thread and, when there is one, logs a watch
 * event for it.
 */
package app.tvshows

import account.MediaHelper
import app.analytics.PlayerErrorLogger
import app.analytics.WatchEpisodeLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowViewModel.watchEpisodeJob() {
    val next = withContext(Dispatchers.IO) { nextEpisodeLookup(showId, episodeNumber) } ?: return
    val ek = restStorage.loadPage(showId)
    val ep = MediaHelper.findEpisodeById(ek, next.id)
    PlayerErrorLogger.log("Плеер_Еще_Серия_Смотреть", params = WatchEpisodeLog(ek, ep, null))
}
