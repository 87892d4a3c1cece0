/*
 * Loads the selected card's page, then replaces playJob with a coroutine running favoritesSelected
 * in viewModelScope; a load failure is logged and the logger's result returned.
 */
package favorites

import androidx.lifecycle.viewModelScope
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.launch

// Loads the current card and restarts the favourites update for it
internal suspend fun favoriteSelection(viewModel: ContentViewModel, isFavorite: Boolean): Any? {
    try {
        val ekInfo = viewModel.contentRepository.loadPage(viewModel.selectedContentId)
        // Cancelling first leaves only the newest update running, so an earlier one still waiting
        // in its delay never writes.
        viewModel.playJob?.cancel()
        viewModel.playJob = viewModel.viewModelScope.launch {
            favoritesSelected(isFavorite, ekInfo, viewModel)
        }
        return Unit
    } catch (e: Throwable) {
        return SentryLogcatAdapter.d(viewModel.tag, "favoritesSelected: error", e)
    }
}
