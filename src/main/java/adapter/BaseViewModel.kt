package adapter

import app.base.ScopedViewModel
import app.errors.NoContentException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import listitem.BaseListItem

/**
 * The presenter of an app.list.ListFragment screen: the items to show, the actions that the screen
 * hands back to it, the next page on scroll and the pull-to-refresh. As in ScopedViewModel, each
 * step does nothing unless the screen's view model has it.
 */
abstract class BaseViewModel : ScopedViewModel() {
    open val itemsFlow: Flow<List<BaseListItem>> = emptyFlow()

    open val actionsFlow: Flow<Any> = emptyFlow()

    open fun handlePresenterState(action: Any) {
    }

    open suspend fun loadMore() {
    }

    /** The items of the pages that loadMore added, shown after the first page's. */
    private val laterPages = MutableStateFlow<List<BaseListItem>>(emptyList())

    /** The list last shown; its last item's page is the one the next page follows. */
    private var shownItems: List<BaseListItem> = emptyList()

    /** A paged screen's itemsFlow: the first page's items, then those of the later pages. */
    protected fun withLaterPages(firstPage: Flow<List<BaseListItem>>): Flow<List<BaseListItem>> =
        firstPage.combine(laterPages) { first, later -> (first + later).also { shownItems = it } }

    /**
     * Adds the page that [nextPage] loads after the last shown item's page. An empty page
     * (NoContentException) adds nothing, so the screen asks for no further page.
     */
    protected suspend fun addPage(nextPage: suspend (String?) -> List<BaseListItem>) {
        try {
            laterPages.value += nextPage(shownItems.lastOrNull()?.page)
        } catch (e: NoContentException) {
        }
    }

    open fun onRefresh() {
    }
}
