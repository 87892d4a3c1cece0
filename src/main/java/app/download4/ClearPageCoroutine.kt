/*
 * Runs DeleteDownloadedEpisode with the repository's localStorage and bookId on IoDispatcher,
 * returning whatever it returns.
 */
package app.download4

import app.coroutines.IoDispatcher
import app.downloads.store.DeleteDownloadedEpisode
import kotlinx.coroutines.withContext

suspend fun ReleaseRepository.clearPage(bookId: Int) = withContext(IoDispatcher.context) {
    app.downloads.store.DeleteDownloadedEpisode(localStorage, bookId)
}
