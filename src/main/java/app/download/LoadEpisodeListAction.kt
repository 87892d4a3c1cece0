/*
 * Loads a show's page, fetching and storing it first when it is not found, and collects the
 * episode ids of the given season or of the whole show. It then runs DeleteSeasonCoroutine on the
 * main dispatcher with those ids.
 */
package app.download

import android.content.Context
import app.network.NotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadEpisodeListAction(
    private val repository: DownloadListController,
    private val showId: Int,
    private val seasonId: Int?,
    private val context: Context
) {
    suspend fun run() {
        val ekInfo = try {
            repository.repository.loadPage(showId)
        } catch (e: NotFoundException) {
            repository.repository.fetchAndStore(showId)
            repository.repository.loadPage(showId)
        }

        // An unknown seasonId gives an empty list, not every episode of the show.
        val episodeIds = if (seasonId != null) {
            ekInfo.seasons.firstOrNull { it.id == seasonId }?.let { season ->
                season.episodes.map { it.id }
            } ?: emptyList()
        } else {
            ekInfo.episodes.map { it.id }
        }

        // Обрабатываем список серий в главном потоке
        withContext(Dispatchers.Main) {
           // invokeSuspend is called directly with Unit, and this call is awaited before run
           // returns.
           DeleteSeasonCoroutine(seasonId, context, repository, episodeIds, null).invokeSuspend(Unit)
        }
    }
}
