package app.download4

import api.ContentStore
import app.downloads.store.EkInfoMapper
import app.model.EkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the remote ContentStore and the local EkInfoMapper for the task classes, and every method
 * runs on Dispatchers.IO.
 */
class RestStorageFacade(val rest: ContentStore, val localStorage: EkInfoMapper) {
    suspend fun loadPage(i: Int) = withContext(Dispatchers.IO) { FlushQueueJob(this@RestStorageFacade, i).run() }

    suspend fun saveResult(info: EkInfo) {
        withContext(Dispatchers.IO) { SaveRecordContinuation(this@RestStorageFacade, info).run() }
    }

    suspend fun fetchAndStore(i: Int) {
        withContext(Dispatchers.IO) { FetchAndStoreTask(this@RestStorageFacade, i).run() }
    }
}
