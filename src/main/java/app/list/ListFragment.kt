/*
 * Base fragment for list screens. In onViewCreated it builds a RecyclerView from the layout
 * manager, item factories and decoration that the subclass supplies. It attaches paging only for
 * linear layout managers and streams the presenter's itemsFlow into the adapter. isLoadingMore and
 * isFinished are shared with ListScrollListener, which reads them before asking the presenter for
 * another page.
 */
package app.list

import adapter.BaseViewModel
import adapter.ItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseLifecycleFragment
import app.drawer.BaseDrawerActivity
import app.drawer.DrawerHost
import info.zalvirex.btv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.providers.ProviderFactoryMap
import listitem.BaseListItem

abstract class ListFragment(
    inflate: Function3<LayoutInflater, ViewGroup?, Boolean, ViewBinding>
) : BaseLifecycleFragment(inflate) {

    /**
     * Collects itemsFlow; it is cancelled in onDestroyView and replaced on every onViewCreated.
     */
    var loadJob: Job? = null
    /**
     * Runs in viewModelScope, so it can outlive the view; it is cancelled before relaunch so that
     * only one collector handles actions.
     */
    private var actionsJob: Job? = null
    var adapter: ItemAdapter? = null
    /**
     * ListScrollListener sets this to true when it requests a page, and showItems clears it, which
     * blocks duplicate loadMore calls.
     */
    var isLoadingMore = false
    /**
     * While true, the scroll listener stops requesting more pages.
     */
    var isFinished = false
    
    /**
     * Resolved on first access, which must happen while a view exists because requireView throws
     * otherwise; the !! makes a layout without this id fail here.
     */
    val recyclerView: RecyclerView by lazy {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
    }
    
    /**
     * Nullable because a layout may omit this view, and every use goes through a safe call.
     */
    val swipeRefreshLayout: SwipeRefreshLayout? by lazy {
        requireView().findViewById(R.id.swipeRefreshLayout)
    }
    
    private val placeholderView: View? by lazy {
        requireView().findViewById(R.id.placeholderView)
    }
    
    private val emptyTextView: View? by lazy {
        requireView().findViewById(R.id.emptyTextView)
    }

    /**
     * Default empty-state text; subclasses change it by overriding getEmptyTextResId.
     */
    private val emptyTextResId: Int = R.string.empty_view_text

    open fun onContentReady() {
        // To be overridden by subclasses
    }

    open fun getEmptyTextResId(): Int = this.emptyTextResId

    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    abstract fun createItems(context: Context): List<ProviderFactoryMap>

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun getPresenter2(): BaseViewModel

    /**
     * Final, so subclasses cannot skip cancelling the items collector before the view is torn
     * down.
     */
    final override fun onDestroyView() {
        loadJob?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Set up empty text
        (emptyTextView as? TextView)?.setText(getEmptyTextResId())
        
        // Set up RecyclerView
        val layoutManager = createLayoutManager()
        recyclerView.layoutManager = layoutManager
        
        val items = createItems(requireContext())
        val adapter = ItemAdapter(items)
        
        createItemDecoration()?.let {
            recyclerView.addItemDecoration(it)
        }
        
        recyclerView.adapter = adapter
        
        // Only linear layout managers get the paging listener in mode 0, so other layout managers
        // never call loadMore from scrolling.
        val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
        linearLayoutManager?.let {
            recyclerView.addOnScrollListener(ListScrollListener(it, this@ListFragment, 0))
        }
        
        (context as? DrawerHost)?.let {
            (it as BaseDrawerActivity).listCallback = ListFragmentCallback(this@ListFragment)
        }
        
        recyclerView.isVerticalScrollBarEnabled = false
        
        // Reads the adapter back from the RecyclerView into the field that showItems uses; without
        // this, arriving items would have no adapter.
        val currentAdapter = recyclerView.adapter as? ItemAdapter
        currentAdapter?.let {
            this@ListFragment.adapter = it
        }
        
        swipeRefreshLayout?.setOnRefreshListener {
            getPresenter2().onRefresh()
        }
        // Pull-to-refresh starts disabled, and its listener forwards to the presenter's onRefresh.
        swipeRefreshLayout?.isEnabled = false
        
        onContentReady()

        // Show the presenter's items as they arrive (after onContentReady, which sets what the presenter loads)
        loadJob = getPresenter2().itemsFlow.onEach { items ->
            showItems(items)
        }.launchIn(lifecycleScope)
        
        val viewModel = this.getPresenter2()
        actionsJob?.cancel()
        // Each emitted action is passed back to the same presenter's handlePresenterState.
        actionsJob = viewModel.actionsFlow.onEach {
            viewModel.handlePresenterState(it)
        }.launchIn(viewModel.viewModelScope)
    }

    /**
     * Each emission stops the refresh spinner, re-enables paging and hands the full list to the
     * adapter.
     */
    open fun showItems(items: List<BaseListItem>) {
        swipeRefreshLayout?.isRefreshing = false
        isLoadingMore = false
        adapter?.setItems(items)
    }
}
