package app.episodes

import io.sentry.android.core.s_2

class ItemsUpdater(private val viewModel: EpisodesViewModel) {

    suspend fun updateItems() {
        try {

            // State is rebuilt only after the reload completes.
            viewModel.reloadItems()

            viewModel.updateState()
        } catch (e: Throwable) {
            s_2.d(viewModel.tag, "updateItems: error", e)
        }
    }
}
