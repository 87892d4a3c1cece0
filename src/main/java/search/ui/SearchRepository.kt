package search.ui

import androidx.fragment.app.Fragment
import app.model.HintType
import app.model.SearchHint
import info.zalvirex.btv.R

/**
 * The search screen's state: the last query and its hints, the tab picked (-1: none), the tabs
 * picked so far, and the callback that puts a results fragment on the screen.
 */
class SearchRepository {
    var callback: ((Fragment) -> Unit)? = null
    var query = ""
    var tabs: List<SearchHint> = emptyList()
    var tabId = -1
    val selectedTabs = HashSet<Int>()

    companion object {
        /** The hints a tab lists; -1 and the popular tab list them all. */
        fun itemsForTab(tabId: Int, items: List<SearchHint>): List<SearchHint> = when (tabId) {
            R.id.tab_films -> items.filter { it.type == HintType.MOVIE || it.type == HintType.CARD }
            R.id.tab_channels -> items.filter { it.type == HintType.TV || it.type == HintType.ITEM }
            R.id.tab_persons -> items.filter { it.type == HintType.ACTOR }
            R.id.tab_genres -> items.filter { it.type == HintType.GENRE || it.type == HintType.TAG }
            else -> items
        }

        fun selectTab(repository: SearchRepository, tabId: Int) {
            repository.tabId = tabId
            repository.selectedTabs.add(tabId)
        }
    }
}
