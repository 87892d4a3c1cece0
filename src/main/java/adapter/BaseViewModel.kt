package adapter

import app.base.ScopedViewModel
import kotlinx.coroutines.flow.Flow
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

    open fun onRefresh() {
    }
}
