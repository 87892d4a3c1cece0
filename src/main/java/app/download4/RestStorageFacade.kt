package app.download4

import api.ContentStore
import api.getEkInfoCall
import app.downloads.store.ContextRealmStore
import app.downloads.store.LoadEkMetadataSuspend
import app.downloads.store.LoadEpisodeSuspend
import app.model.EkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the remote ContentStore and the local EkInfoMapper for the task classes, and every method
 * runs on Dispatchers.IO.
 */
// Smallest form for the purchase form (PurchaseViewModel) until the local EkInfo store (EkInfoMapper, FlushQueueJob,
// SaveRecordContinuation, FetchAndStoreTask) compiles: loadPage reads the card from the backend.
class RestStorageFacade(val rest: ContentStore, val localStorage: ContextRealmStore) {
    suspend fun loadPage(i: Int): EkInfo = withContext(Dispatchers.IO) { getEkInfoCall(rest, i) as EkInfo }

    suspend fun fetchAndStore(i: Int) {
        loadPage(i)
    }

    /** Refreshes a title; returns the ids of the packages it is sold in. */
    suspend fun updateEkInfo(i: Int): List<Int> = listOf(loadPage(i).goods.packageId)

    /** The stored episode (its position and duration); NotFoundException if none is stored. */
    suspend fun getEpisodeProgress(id: Int) = withContext(Dispatchers.IO) { LoadEpisodeSuspend(localStorage, id)() }

    /** The stored title's metadata; NotFoundException if none is stored. */
    suspend fun getContentInfoById(id: Int) = withContext(Dispatchers.IO) { LoadEkMetadataSuspend(localStorage, id)() }
}
