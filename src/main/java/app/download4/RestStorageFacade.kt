package app.download4

import api.ContentStore
import api.getEkInfoCall
import app.model.EkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the remote ContentStore and the local EkInfoMapper for the task classes, and every method
 * runs on Dispatchers.IO.
 */
// Smallest form for the purchase form (PurchaseViewModel) until the local EkInfo store (EkInfoMapper, FlushQueueJob,
// SaveRecordContinuation, FetchAndStoreTask) compiles: loadPage reads the card from the backend.
class RestStorageFacade(val rest: ContentStore) {
    suspend fun loadPage(i: Int): EkInfo = withContext(Dispatchers.IO) { getEkInfoCall(rest, i) as EkInfo }

    suspend fun fetchAndStore(i: Int) {
        loadPage(i)
    }
}
