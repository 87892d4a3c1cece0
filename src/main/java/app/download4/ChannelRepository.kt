package app.download4

import api.GetCollectionsCall
import api.ListCollectionCall
import api.MetadataDeserializer
import app.downloads.store.ContextRealmStore
import app.downloads.store.loadBrineVikScreen
import app.downloads.store.saveBrineVik
import app.model.BrineVik
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * All channel operations switch to the IO dispatcher and suspend the caller until the block
 * finishes.
 */
class ChannelRepository(val api: MetadataDeserializer, val store: ContextRealmStore) {

    // The caller resumes with the block's own result: the tab's stored rec blocks.
    suspend fun fetchChannel(tabId: String): List<BrineVik> =
        withContext(Dispatchers.IO) { loadBrineVikScreen(store, tabId) }

    // Loads the first page of rec blocks and stores it as the tab's screen; returns Unit.
    suspend fun refreshChannel(tabId: String) {
        withContext(Dispatchers.IO) { saveBrineVik(store, tabId, ListCollectionCall(api, 1, null)()) }
    }

    // One collection's titles (GET v1/brineviks/{id}). The call takes no page, so the first page
    // (a null key) is the whole collection and a later page is empty.
    suspend fun fetchChannelById(collectionId: Int, pageNumber: String?): List<Any> =
        if (pageNumber != null) emptyList()
        else withContext(Dispatchers.IO) { GetCollectionsCall(api, collectionId.toString())().items.filterNotNull() }
}
