package app.sync

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import api.SearchRepository
import api.searchHintCall
import app.base.BaseBindingFragment
import app.model.SearchHint
import info.zalvirex.btv.databinding.FragmentSearchBinding
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.ui.ComposeSearchTabItem
import search.ui.SearchRepository as SearchState
import search.ui.SearchTabsRow
import search.ui.applySearchResults
import search.ui.openSearchResults
import search.ui.searchTabItems
import theme.AppTheme
import tv.obteza.phone.presentation.search.SearchActivity

/**
 * The search screen that SearchActivity shows: every query typed in the toolbar goes to the search
 * hint call, and the results fragment for the hints it finds (applySearchResults picks the tab) is
 * put in flTabContainer. A blank query shows the empty-query picture. The tab row above it lists the tabs that the
 * hints fill; a tab picked puts its results in flTabContainer.
 */
class SearchFragment : BaseBindingFragment(FragmentSearchBinding::inflate) {

    @Inject
    lateinit var searchRepository: SearchRepository

    private var searchJob: Job? = null

    private val searchState = SearchState().apply {
        callback = { fragment -> childFragmentManager.beginTransaction().replace(R.id.flTabContainer, fragment).commit() }
    }

    private val tabs = mutableStateOf(emptyList<ComposeSearchTabItem>())

    private val searchBinding get() = binding as FragmentSearchBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchBinding.tvEmptyQueryView.isVisible = true
        (requireActivity() as SearchActivity).listeners.add { query -> search(query) }
        searchBinding.composeSearchTabs.setContent {
            AppTheme.ProvideTheme(null, null, null, null) { SearchTabsRow(tabs.value) { tab -> selectTab(tab.tabId) } }
        }
    }

    private fun selectTab(tabId: Int) {
        SearchState.selectTab(searchState, tabId)
        tabs.value = searchTabItems(searchState, ::getString)
        viewLifecycleOwner.lifecycleScope.launch { openSearchResults(searchState, searchState.query, searchState.tabs) }
    }

    /** A newer query cancels the call still running for the previous one. */
    private fun search(query: String) {
        searchJob?.cancel()
        if (binding == null) return
        searchBinding.flTabContainer.isVisible = query.isNotBlank()
        searchBinding.tvEmptyQueryView.isVisible = query.isBlank()
        searchBinding.pbSearchLoading.isVisible = query.isNotBlank()
        if (query.isBlank()) tabs.value = emptyList()
        if (query.isBlank()) return
        searchBinding.pbSearchLoading.isVisible = true
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val hints = try {
                searchHintCall(searchRepository, query) as List<SearchHint>
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SentryLogcatAdapter.e(TAG, "searchHint: error", e)
                emptyList()
            }
            searchBinding.pbSearchLoading.isVisible = false
            applySearchResults(searchState, query, hints)
            tabs.value = searchTabItems(searchState, ::getString)
        }
    }

    companion object {
        private const val TAG = "SearchFragment"
    }
}
