/*
 * Resolves an episode from stored page data, fetching the page once if it is absent, then starts a
 * process for it on a connected device off the main thread.
 */
package app.episodes2

import account.MediaHelper
import errors.NotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SendTvUseCase.loadEpisode(ekId: Int, vasSeriesId: Int, offset: Int): Any? {
    val data = try {
        storage.loadPage(ekId)
    } catch (e: NotFoundException) {
        // A second NotFoundException from the reload propagates to the caller.
        storage.fetchAndStore(ekId)
        storage.loadPage(ekId)
    }
    val episode = MediaHelper.findEpisodeById(data, vasSeriesId) ?: throw IllegalArgumentException("Episode == null")
    val content = contentSource.findConnectedDevice() ?: return null
    val baseUrl = content.contentContext
    withContext(Dispatchers.IO) {
        startProcess(baseUrl, ekId, vasSeriesId, offset, episode.watchId)
    }
    return Unit
}
