/*
 * Runs StreetsRequest for fileId on IoDispatcher, then hands its result and the same fileId to
 * SaveListStorage; a failing request throws before anything is saved.
 */
package app.download4

import api.StreetsRequest
import app.coroutines.IoDispatcher
import app.downloads.store.SaveListStorage
import kotlinx.coroutines.withContext

suspend fun SyncRepository.fetchPages(fileId: Int) = withContext(IoDispatcher.context) {
    val dbEntries = api.StreetsRequest(fileId)

    withContext(IoDispatcher.context) {
        app.downloads.store.SaveListStorage(fileId, dbEntries)
    }
}
