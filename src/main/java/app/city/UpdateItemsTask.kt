package app.city

import Hb.K_2
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.withContext

internal class UpdateItemsTask(
    private val viewModel: CityViewModel,
) {
    suspend fun run() {
        // Any Throwable from loadItems is caught, so run always returns normally.
        try {
            withContext(K_2.a) { viewModel.loadItems() }
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "updateItems: error", e)
        }
    }
}
