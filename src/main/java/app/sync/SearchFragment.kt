package app.sync

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import api.SearchRepository
import api.searchHintCall
import app.base.BaseBindingFragment
import app.model.SearchHint
import info.zalvirex.btv.databinding.FragmentSearchBinding
import info.zalvirex.btv.databinding.ViewSearchHintBinding
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.obteza.phone.presentation.search.SearchActivity

/**
 * The search screen that SearchActivity shows: every query typed in the toolbar goes to the search
 * hint call, and the hints it finds are listed in flTabContainer, one title a row. A blank query
 * shows the empty-query picture.
 */
class SearchFragment : BaseBindingFragment(FragmentSearchBinding::inflate) {

    @Inject
    lateinit var searchRepository: SearchRepository

    private var searchJob: Job? = null

    private val searchBinding get() = binding as FragmentSearchBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchBinding.tvEmptyQueryView.isVisible = true
        (requireActivity() as SearchActivity).listeners.add { query -> search(query) }
    }

    /** A newer query cancels the call still running for the previous one. */
    private fun search(query: String) {
        searchJob?.cancel()
        if (binding == null) return
        showHints(emptyList())
        searchBinding.tvEmptyQueryView.isVisible = query.isBlank()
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
            showHints(hints)
        }
    }

    private fun showHints(hints: List<SearchHint>) {
        val container = searchBinding.flTabContainer
        container.removeAllViews()
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        for (hint in hints) {
            ViewSearchHintBinding.inflate(layoutInflater, list, true).tvTagTitle.text = hint.title
        }
        container.addView(list)
    }

    companion object {
        private const val TAG = "SearchFragment"
    }
}
