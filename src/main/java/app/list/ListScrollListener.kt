/*
 * Scroll listener whose behaviour the type code selects, and target is cast to a different class
 * in each mode. Mode 0 pages a ListFragment. Mode 1 loops a carousel whose adapter is the target.
 * Mode 2 records the first visible position in a ScrollPositionHolder. If the target does not
 * match its mode, the cast throws ClassCastException.
 */
package app.list

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import scroll.ScrollPositionHolder

class ListScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val target: Any,
    private val type: Int
) : RecyclerView.OnScrollListener() {

    /**
     * Selects mode 2 for position tracking.
     */
    constructor(target: ScrollPositionHolder, layoutManager: LinearLayoutManager) : this(layoutManager, target, 2) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (this.type) {
            1 -> {
                // Only when scrolling settles. With 6 items, resting on position 5 jumps to 1, and
                // resting on 0 jumps to 4.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = layoutManager
                    val firstVisible = lm.findFirstVisibleItemPosition()
                    val itemCount = (target as RecyclerView.Adapter<*>).itemCount
                    
                    if (firstVisible == itemCount - 1) {
                        lm.scrollToPosition(1)
                    } else if (firstVisible == 0) {
                        lm.scrollToPosition(itemCount - 2)
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (this.type) {
            0 -> {
                val lm = layoutManager
                val totalCount = lm.itemCount
                val fragment = target as ListFragment
                
                // Request the next page when fewer than 10 items remain below the visible ones
                val shouldLoadMore = totalCount > 0 &&
                        (totalCount - lm.findLastVisibleItemPosition()) < 10 &&
                        !fragment.isLoadingMore &&
                        !fragment.isFinished &&
                        lm.findFirstVisibleItemPosition() > 0
                
                if (shouldLoadMore) {
                    // Set before launching, so further scroll callbacks during the load do not
                    // start a second request.
                    fragment.isLoadingMore = true
                    val viewModel = fragment.getPresenter2()
                    viewModel.viewModelScope.launch {
                        viewModel.loadMore()
                    }
                }
            }
            2 -> {
                // Updated on every scroll callback, not only when scrolling stops.
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                (target as ScrollPositionHolder).position = firstVisible
            }
        }
    }
}
