/*
 * Recommendations list screen built on ListFragment, with FragmentBaseNewListInflater as its
 * layout. One fragment-scoped RecommendationFeed serves both as presenter and as paging view
 * model, while createViewJob routes its events to RecommendationEventHandler.
 */
package app.ui.recommendations

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ScopedViewModel
import app.list.ListFragment
import app.paging.PagingViewModel
import app.providers.ProviderFactoryMap
import info.zalvirex.btv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RecommendationsFragment : ListFragment(FragmentBaseNewListInflater) {

    private val viewModel: RecommendationFeed by viewModels()

    override val presenter: ScopedViewModel get() = viewModel

    override fun createViewJob(): Job {
        val itemFlow = viewModel.events
        val handler = RecommendationEventHandler(this)
        // onEach suspends on each handle call, so events are handled one at a time, in order, on
        // the fragment's lifecycleScope; cancelling the returned Job stops collection.
        return itemFlow
            .onEach(handler::handle)
            .launchIn(lifecycleScope)
    }

    override fun createItems(context: Context): List<ProviderFactoryMap> =
        listOf(ProviderFactoryMap(context, 2))

    override fun createItemDecoration(): RecyclerView.ItemDecoration =
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // The non-null assertion throws if the divider drawable cannot be resolved.
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
        }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun getPresenter2(): PagingViewModel = viewModel


}
