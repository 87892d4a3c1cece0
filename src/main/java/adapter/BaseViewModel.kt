package adapter

import app.base.ScopedViewModel
import kotlinx.coroutines.flow.Flow
import listitem.BaseListItem

/**
 * The presenter of an app.list.ListFragment screen: the items to show, the actions that the screen
 * hands back to it, the next page on scroll and the pull-to-refresh.
 */
abstract class BaseViewModel : ScopedViewModel() {
    abstract val itemsFlow: Flow<List<BaseListItem>>

    abstract val actionsFlow: Flow<Any>

    abstract fun handlePresenterState(action: Any)

    abstract suspend fun loadMore()

    abstract fun onRefresh()
}
