package app.episodes

import io.sentry.android.core.SentryLogcatAdapter

class ItemsUpdater(private val viewModel: EpisodesViewModel) {

    suspend fun updateItems() {
        try {

            // State is rebuilt only after the reload completes.
            viewModel.reloadItems()

            viewModel.updateState()
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "updateItems: error", e)
        }
    }
}
