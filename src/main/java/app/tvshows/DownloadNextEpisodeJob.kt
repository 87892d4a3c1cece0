/*
 * Finds the episode after the current one off the main thread and, if one exists, logs a download
 * event for it.
 */
package app.tvshows

import account.MediaHelper
import app.analytics.DownloadEpisodeLog
import app.analytics.PlayerErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowViewModel.downloadNextEpisodeJob() {
    // This returns without logging when the current episode is last or missing, or when the show
    // type matches neither branch.
    val next = withContext(Dispatchers.IO) { nextEpisodeLookup(showId, episodeNumber) } ?: return
    val ek = restStorage.loadPage(showId)
    val ep = MediaHelper.findEpisodeById(ek, next.id)
    PlayerErrorLogger.log("Плеер_Еще_Серия_Скачать", params = DownloadEpisodeLog(ek, ep, null))
}
