/*
 * Shows one tab of search results. It takes the query, tab name and hint list from the fragment
 * arguments and hands them to SearchViewModel before the base ListFragment builds the list.
 * showItems switches the RecyclerView between a grid and a plain list by the type of the first
 * item, and swaps the decoration, padding and layout manager each time. Navigation events from the
 * view model are collected in the lifecycle scope and passed to NavigationEventHandler. The
 * context and layout inflater are wrapped in a FragmentContextWrapper that is created on first
 * attach or first context request.
 */
package app.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.internal.Preconditions as StateChecks
import app.image.size.AppHelpers
import app.decor.GridItemDecoration
import app.decoration.SpaceItemDecoration
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import app.di.FragmentContextWrapper
import app.list.ListFragment
import adapter.BaseViewModel
import listitem.BaseListItem
import app.model.HintType
import app.model.SearchHint
import app.player.util.PlayerUtils
import app.providers.ProviderFactoryMap
import normedex.SearchHintItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public class SearchResultsFragment : ListFragment(SearchTabBindingInflater) {
    /**
     * Created once by ensureContext and then kept; getContext returns it and onAttach(Activity)
     * checks it against the new activity.
     */
    private var contextWrapper: FragmentContextWrapper? = null
    /**
     * Set from PlayerUtils when the wrapper is created; lets getContext return the wrapper even
     * while the base context is null.
     */
    private var contextAttached: Boolean = false
    @Volatile
    private var componentManager: ComponentManager? = null
    /**
     * The decoration that showItems last added to the RecyclerView, kept so the next call can
     * remove it before adding a new one.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private val lock: Any = Any()
    private var injected: Boolean = false

    override val presenter: SearchViewModel by viewModels()
    /**
     * Each dimension is computed once, on first read, by SearchTabDimension with its index, and is
     * cast to Number where it is used.
     */
    private val horizontalSpacing = lazy(SearchTabDimension(this, 0))
    private val verticalSpacing = lazy(SearchTabDimension(this, 1))
    private val gridSpacing = lazy(SearchTabDimension(this, 5))
    private val spanCount = lazy(SearchTabDimension(this, 2))
    private val tabsSpacing = lazy(SearchTabDimension(this, 3))

    public fun componentHolder(): Any {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check under the lock keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    public override fun getContext(): Context? {
        // Returns null only before attach when the flag is off; otherwise it creates the wrapper
        // if needed and returns it.
        if (super.getContext() == null && !contextAttached) {
            return null
        }
        ensureContext()
        return contextWrapper
    }

    /**
     * by viewModels() uses this factory, so the presenter is built through the factory that
     * PlayerUtils wraps around the default one.
     */
    public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = PlayerUtils.createFragmentViewModel(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun createViewJob(): Job {
        val eventsFlow = presenter.eventFlow
        val eventHandler = NavigationEventHandler(this)
        // The job runs in the fragment's lifecycle scope and handles events one at a time, in
        // arrival order.
        return eventsFlow.onEach { event -> eventHandler.handle(event) }.launchIn(lifecycleScope)
    }

    override fun createItems(context: Context): List<ProviderFactoryMap> {
        val ctx = context
        return listOf(
            ProviderFactoryMap(ctx, 2),
            ProviderFactoryMap(ctx, 4),
            ProviderFactoryMap(ctx, 0),
            ProviderFactoryMap(ctx, 5)
        )
    }

    /**
     * No decoration is installed up front; showItems adds one that fits the items it receives.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(/* context = */ context, /* orientation = */ 1, /* reverseLayout = */ false)
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()

        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater with the wrapper makes views inflated for this fragment receive the
        // wrapped context.
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These assignments come before super.onViewCreated, so the presenter already holds the
        // scales, hint text and results when the base class sets up the list; scaleX and scaleY
        // end up in every SearchHintItem.
        presenter.scaleX = (horizontalSpacing.value as Number).toFloat()
        presenter.scaleY = (verticalSpacing.value as Number).toFloat()
        val getValue = "ARG_SEARCH_QUERY"
        // Missing arguments fall back to empty strings and an empty results list, so a tab opened
        // without them starts with no results.
        val savedState = arguments?.getString(getValue) ?: ""
        val settingsKey = "ARG_TAB_NAME"
        val bundle = arguments?.getString(settingsKey) ?: ""
        val pageDataKey = "ARG_ITEMS"
        val lastFilterTag = arguments?.getParcelableArrayList<SearchHint>(pageDataKey)?.toList() ?: emptyList()

        val viewModel = presenter
        viewModel.hintText = savedState
        viewModel.searchText = bundle
        viewModel.results = lastFilterTag
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getPresenter2(): BaseViewModel {
        return presenter
    }

    public override fun showItems(items: List<BaseListItem>) {
        val data = items.firstOrNull()
        // An empty list, or a first item that is not a SearchHintItem, gives a null type and falls
        // through to the list branch.
        val hintType = (data as? SearchHintItem)?.searchHint?.type

        // These hint types are shown as a grid of tiles, everything else as a plain list.
        when (hintType) {
            HintType.TV, HintType.MOVIE -> {
                val oldBrandDecoration = this.itemDecoration
                if (oldBrandDecoration != null) {
                    // Removing the previous decoration first keeps decorations from piling up when
                    // showItems runs more than once.
                    recyclerView.removeItemDecoration(oldBrandDecoration)
                }
                // The spacing is eight times the horizontal dimension, truncated; a value of 1.5
                // gives 12 pixels.
                val spacing = ((horizontalSpacing.value as Number).toFloat() * 8).toInt()
                this.itemDecoration = GridItemDecoration(spacing, columnCount())
                // Grid mode pads 12 dp on both sides and 16 dp at the bottom, while list mode
                // below pads only the bottom.
                val sidePadding = AppHelpers.dpToPx(12).toInt()
                recyclerView.setPadding(
                    sidePadding,
                    0,
                    sidePadding,
                    AppHelpers.dpToPx(16).toInt()
                )
                val rv = recyclerView
                val gridLayoutManager = GridLayoutManager(context, columnCount())
                rv.layoutManager = gridLayoutManager
            }
            else -> {
                val oldBrandDecoration = this.itemDecoration
                if (oldBrandDecoration != null) {
                    recyclerView.removeItemDecoration(oldBrandDecoration)
                }
                // List rows get a 10 dp spacing decoration instead of the grid one.
                this.itemDecoration = SpaceItemDecoration(0, AppHelpers.dpToPx(10).toInt())
                recyclerView.setPadding(
                    0, 0, 0,
                    AppHelpers.dpToPx(16).toInt()
                )
                val rv = recyclerView
                val linearLayoutManager0 = LinearLayoutManager(
                    /* context = */ context,
                    /* orientation = */ 1,
                    /* reverseLayout = */ false
                )
                rv.layoutManager = linearLayoutManager0
            }
        }
        // Whichever decoration the branch chose is added here, before the base class shows the
        // items.
        val processingItemDecoration = itemDecoration
        if (processingItemDecoration != null) {
            recyclerView.addItemDecoration(processingItemDecoration)
        }
        super.showItems(items)
    }

    fun gridSpacingValue(): Float {
        return (gridSpacing.value as Number).toFloat()
    }

    fun columnCount(): Int {
        // Truncates the span dimension to an Int; the grid decoration and the GridLayoutManager
        // both use this count.
        return (spanCount.value as Number).toInt()
    }

    fun ensureContext() {
        if (contextWrapper == null) {
            // super.getContext is used because the overridden getContext calls back into this
            // method.
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            contextAttached = PlayerUtils.isGetContextFixEnabled(super.getContext())
        }
    }

    @Deprecated("Deprecated in Java")
    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val paymentData2 = contextWrapper
        // Throws if the fragment already has a wrapper and is now attached to a different activity
        // than the one that wrapper resolves to.
        StateChecks.checkState(
            paymentData2 == null || ComponentManager.findActivity(paymentData2) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()

        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
}
