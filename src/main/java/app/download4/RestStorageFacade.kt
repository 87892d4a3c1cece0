package app.download4

import api.ContentStore
import app.downloads.store.EkInfoMapper
import app.downloads.store.LoadEkInfoSuspend
import app.model.EkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the remote ContentStore and the local EkInfoMapper for the task classes, and every method
 * runs on Dispatchers.IO.
 */
class RestStorageFacade(val rest: ContentStore, val localStorage: EkInfoMapper) {
    suspend fun loadPage(ekId: Int) = withContext(Dispatchers.IO) { LoadEkInfoSuspend(localStorage, ekId)() }

    suspend fun saveResult(info: EkInfo) {
        withContext(Dispatchers.IO) { saveRecordBlock(this@RestStorageFacade, info) }
    }

    suspend fun fetchAndStore(ekId: Int) {
        withContext(Dispatchers.IO) { FetchAndStoreTask(this@RestStorageFacade, ekId).run() }
    }
}
