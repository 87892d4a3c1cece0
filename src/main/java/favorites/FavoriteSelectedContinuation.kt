/*
 * Loads the selected card's page, then replaces seasonJob with a new FavoriteToggleTask launched
 * in viewModelScope; any failure is logged and the logger's result returned.
 */
package favorites

import androidx.lifecycle.viewModelScope
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.launch

// Loads the current card and restarts the favourite job for it
internal suspend fun favoriteSelected(viewModel: ContentViewModel, isChecked: Boolean): Any? {
    try {
        val ekInfo = viewModel.contentRepository.loadPage(viewModel.selectedContentId)
        // Cancelling first keeps only the latest toggle running.
        viewModel.seasonJob?.cancel()
        viewModel.seasonJob = viewModel.viewModelScope.launch {
            FavoriteToggleTask(isChecked, ekInfo, viewModel).run()
        }
        return Unit
    } catch (e: Throwable) {
        // Only errors from loading or launching land here, not failures inside the launched task.
        return SentryLogcatAdapter.d(viewModel.tag, "favoriteSelected: error", e)
    }
}
