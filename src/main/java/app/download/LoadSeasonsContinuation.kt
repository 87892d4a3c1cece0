/*
 * Runs LoadSeasonsCoroutine on the Default dispatcher and returns whatever result that block
 * produces.
 */
package app.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSeasonsContinuation(host: DownloadListController, seasonId: Int, episodeId: Int?): Any? =
    withContext(Dispatchers.Default, LoadSeasonsCoroutine(host, seasonId, episodeId, null))
