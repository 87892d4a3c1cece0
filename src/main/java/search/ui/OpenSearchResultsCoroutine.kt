/*
 * Builds a SearchResultsFragment for the repository's current tab and passes it to the repository
 * callback. It returns Unit when a callback was set, and null when none was, in which case nothing
 * is built.
 */
package search.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.model.SearchHint
import app.search.SearchResultsFragment
import core.AppUtils

suspend fun openSearchResults(searchRepository: SearchRepository, searchQuery: String, items: List<SearchHint>): Unit? {
    val callback = searchRepository.callback
    return if (callback != null) {
        val tabItems = SearchRepository.itemsForTab(searchRepository.tabId, items)
        val fragment: Fragment = SearchResultsFragment()
        val arguments = Bundle()
        arguments.putString("ARG_SEARCH_QUERY", searchQuery)
        // The tab name is the title of the first entry that searchTabItems marks as selected, or
        // null when no entry is selected.
        arguments.putString("ARG_TAB_NAME", searchTabItems(searchRepository, AppUtils.getAppContext()::getString).firstOrNull { it.selected }?.title)
        val itemArray = tabItems.toTypedArray()
        arguments.putParcelableArrayList("ARG_ITEMS", arrayListOf(*itemArray))
        fragment.arguments = arguments
        callback.invoke(fragment)
        Unit
    } else {
        null
    }
}
