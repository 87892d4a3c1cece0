package app.download4

import api.ListCollectionCall
import api.ListCollectionMapper
import api.MetadataDeserializer
import app.network.mapNotNull
import app.downloads.store.ContextRealmStore
import app.downloads.store.loadBrineVikScreen
import app.downloads.store.saveBrineVik
import app.model.BrineVik
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.data.repository.rest.service.BrineVikService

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

    // One rec block's titles, with the page label as their cursor (the collection call sends no
    // page: it returns the block's first items).
    suspend fun fetchChannelById(blockId: Int, page: String?): List<Any?> = withContext(Dispatchers.IO) {
        (api.service as BrineVikService).getCollections(blockId.toString(), 20, 20)
            .mapNotNull { block -> ListCollectionMapper(api, page).mapItems(block.items.orEmpty()) }
    }
}
