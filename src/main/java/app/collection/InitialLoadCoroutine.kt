/*
 * Resets paging and loads the first page for the current collectionType, then publishes it as a
 * Data state. Three separate when-expressions over the same type choose, in order, the search
 * query text, the labels kept in items, and the loader for the first page. The loaded list is
 * converted with toUiItems, and its next-page key is taken from the raw list. currentItems is
 * replaced rather than appended before uiState is set. isLoading is set true at the start and is
 * cleared here only for TV lists, which get no further pages.
 */
package app.collection

import app.download4.fetchStringPairJob
import app.download4.FetchWithDefaultId
import app.download4.deletePageAction
import app.download4.loadHistoryAction
import app.download4.loadPageAction
import app.download4.savePagesAction
import app.model.TvStreamMetadata
import items.Collection2
import items.Data
import items.Favorite
import items.Filtered
import items.FilteredByTag
import items.History
import items.SubscriptionEkList
import items.SubscriptionNewContent
import items.SubscriptionTvList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchViewModel.initialLoadCoroutine() {
    currentItems = emptyList()
    // History, Favorite, Collection2, Filtered, FilteredByTag and SubscriptionNewContent pass null
    // instead of this key. SubscriptionEkList relies on this "0" for its !! below.
    pageNumber = "0"
    isLoading.value = true
    this.searchQuery = when (val type = collectionType) {
        is SubscriptionEkList -> type.subscribeButtonText
        is SubscriptionNewContent -> type.subscribeButtonText
        is SubscriptionTvList -> type.subscribeButtonText
        is Collection2, History, Favorite, is FilteredByTag, is Filtered -> null
    }
    // Only Collection2 and Filtered yield labels. Filtered flattens every filter's items and
    // capitalises the first letter of each title, so "drama" becomes "Drama". A null rules list
    // falls back to empty.
    this.items = when (val type = collectionType) {
        is Collection2 -> type.rules
        is Filtered -> type.filterItems.flatMap { it.items }.map { tag ->
            tag.title.replaceFirstChar { it.uppercase() }
        }

        is FilteredByTag -> emptyList()
        History, Favorite, is SubscriptionEkList, is SubscriptionNewContent, is SubscriptionTvList -> emptyList()
    } ?: emptyList()

    val loaded: List<Any> = when (val type = collectionType) {
        History -> withContext(Dispatchers.IO) {
            loadHistoryAction(historyRepository, null)
        }

        Favorite -> withContext(Dispatchers.IO) {
            FetchWithDefaultId(favoriteRepository, null).run().second
        }

        is Collection2 -> collectionsRepository.fetchChannelById(type.collectionId, pageNumber = null)
        is Filtered -> withContext(Dispatchers.IO) {
            savePagesAction(searchRepository, type.filterItems, "")
        }.ekMetadata

        is FilteredByTag -> withContext(Dispatchers.IO) {
            fetchStringPairJob(searchRepository, type.tagId, null)
        }

        is SubscriptionEkList -> withContext(Dispatchers.IO) {
            loadPageAction(packageRepository, type.packageId, pageNumber!!)
        }

        is SubscriptionNewContent -> collectionsRepository.fetchChannelById(type.collectionId, pageNumber = null)
        is SubscriptionTvList -> {
            // TV lists come in a single page, so further paging stays off.
            isLoading.value = false
            withContext(Dispatchers.IO) {
                // Each entry becomes a TvStreamMetadata with an empty cursor.
                deletePageAction(packageRepository, type.packageId)
            }.map { TvStreamMetadata(it.id, it.name, it.posterUrl, cursor = "", isLastPage = false) }
        }
    }
    val ui = toUiItems(loaded)
    // The key comes from the raw loaded list, not from the UI items, and the next
    // loadPageItemsCollector call uses it.
    pageNumber = computeNextPageKey(loaded)
    currentItems = distinctById(ui)
    uiState.value = Data(searchQuery, currentItems, this.items)
}
