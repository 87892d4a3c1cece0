/*
 * Runs DeleteDownloadedRelease with the repository's localStorage and bookId on IoDispatcher and
 * returns its result.
 */
package app.download4

import app.coroutines.IoDispatcher
import app.downloads.store.DeleteDownloadedRelease
import kotlinx.coroutines.withContext

suspend fun ReleaseRepository.removeItem(bookId: Int) = withContext(IoDispatcher.context) {
    app.downloads.store.DeleteDownloadedRelease(localStorage, bookId)
}
