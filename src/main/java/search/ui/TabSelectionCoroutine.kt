/*
 * Stores a new query and its hints in the repository, then settles which tab to show and opens it
 * on the main dispatcher. A current tab other than tab_popular that has no items is reset to -1. A
 * tab is then picked in fixed order: films, channels, persons, genres, and last popular, but only
 * if popular is in selectedTabs.
 */
package search.ui

import app.model.SearchHint
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applySearchResults(searchRepository: SearchRepository, searchQuery: String, items: List<SearchHint>) {
    searchRepository.query = searchQuery
    searchRepository.tabs = items
    val tabFilms = SearchRepository.itemsForTab(R.id.tab_films, items)
    val tabChannels = SearchRepository.itemsForTab(R.id.tab_channels, items)
    val tabPersons = SearchRepository.itemsForTab(R.id.tab_persons, items)
    val tabGenres = SearchRepository.itemsForTab(R.id.tab_genres, items)
    val currentTab = searchRepository.tabId
    if (currentTab != R.id.tab_popular && SearchRepository.itemsForTab(currentTab, items).isEmpty()) {
        // Example: the current tab is tab_channels, there are no channel hits and there are three
        // film hits. tabId becomes -1, and the block below calls selectTab with tab_films.
        searchRepository.tabId = -1
    }
    // Without a usable tab, pick the first one that has results
    if (searchRepository.tabId == -1) {
        if (tabFilms.isNotEmpty()) {
            SearchRepository.selectTab(searchRepository, R.id.tab_films)
        } else if (tabChannels.isNotEmpty()) {
            SearchRepository.selectTab(searchRepository, R.id.tab_channels)
        } else if (tabPersons.isNotEmpty()) {
            SearchRepository.selectTab(searchRepository, R.id.tab_persons)
        } else if (tabGenres.isNotEmpty()) {
            SearchRepository.selectTab(searchRepository, R.id.tab_genres)
        } else if (searchRepository.selectedTabs.contains(R.id.tab_popular)) {
            searchRepository.tabId = R.id.tab_popular
        }
    }
    val selectedTab = searchRepository.tabId
    // Results open only when the tab is still -1 or is listed in selectedTabs. Any tab other than
    // tab_popular, including -1, takes the openSearchResults branch.
    if (selectedTab == -1 || searchRepository.selectedTabs.contains(selectedTab)) {
        if (searchRepository.tabId == R.id.tab_popular) {
            withContext(Dispatchers.Main) {
                openPopularResults(searchRepository)
            }
        } else {
            withContext(Dispatchers.Main) {
                openSearchResults(searchRepository, searchQuery, items)
            }
        }
    }
}
