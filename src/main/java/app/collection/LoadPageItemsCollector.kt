/*
 * Fetches the next page for the current collectionType using the stored pageNumber and appends it
 * to currentItems. isLoading is cleared before the request and set again only after a non-empty
 * page has been published. Reload events route here through handleEventCollector.
 */
package app.collection

import app.download4.fetchStringPairJob
import app.download4.FetchWithDefaultId
import app.download4.loadHistoryAction
import app.download4.loadPageAction
import app.download4.savePagesAction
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

internal suspend fun SearchViewModel.loadPageItemsCollector() {
    isLoading.value = false
    // Collection2 and SubscriptionNewContent call the repository without switching to IO;
    // Filtered (its request takes no page) and SubscriptionTvList have no further pages.
    val loaded: List<Any> = when (val type = collectionType) {
        History -> withContext(Dispatchers.IO) {
            loadHistoryAction(historyRepository, pageNumber)
        }

        Favorite -> withContext(Dispatchers.IO) {
            FetchWithDefaultId(favoriteRepository, pageNumber).run().second
        }

        is Collection2 -> collectionsRepository.fetchChannelById(type.collectionId, pageNumber)
        is Filtered -> if (pageNumber != null) emptyList() else withContext(Dispatchers.IO) {
            savePagesAction(searchRepository, type.filterItems, "")
        }.ekMetadata

        is FilteredByTag -> withContext(Dispatchers.IO) {
            fetchStringPairJob(searchRepository, type.tagId, pageNumber)
        }

        is SubscriptionEkList -> withContext(Dispatchers.IO) {
            // Throws NullPointerException if the previous page left pageNumber null.
            loadPageAction(packageRepository, type.packageId, pageNumber!!)
        }

        is SubscriptionNewContent -> collectionsRepository.fetchChannelById(type.collectionId, pageNumber)
        is SubscriptionTvList -> emptyList()
    }
    // On an empty page the function returns with isLoading still false, and pageNumber,
    // currentItems and uiState are left unchanged.
    if (loaded.isEmpty()) return
    val ui = toUiItems(loaded)
    pageNumber = computeNextPageKey(loaded)
    // New UI items go after the ones already shown, and the combined list passes through
    // distinctById.
    currentItems = distinctById(currentItems + ui)
    uiState.value = Data(searchQuery, currentItems, items)
    isLoading.value = true
}
