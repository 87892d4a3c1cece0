package app.episodes

import io.sentry.android.core.SentryLogcatAdapter

class ItemsUpdater(private val viewModel: EpisodesViewModel) {

    suspend fun updateItems() {
        try {

            // The state build reads the stored titles again (StateBuilder).
            viewModel.updateState()
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "updateItems: error", e)
        }
    }
}
