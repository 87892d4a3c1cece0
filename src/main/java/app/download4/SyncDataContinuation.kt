/*
 * Fetches archive data for id through rest.getTVArchiveData on the IO dispatcher; the result may
 * be null.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun syncDataBlock(restStorage: RestStorageFacade, id: Int): ArchiveData? {
    return withContext(Dispatchers.IO) {
        restStorage.rest.getTVArchiveData(id)
    }
}
