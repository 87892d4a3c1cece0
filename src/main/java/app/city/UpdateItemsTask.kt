/*
 * Loads items on the IO dispatcher; any thrown error is logged under the view model's tag rather
 * than passed to the caller.
 */
package app.city

import kotlinx.coroutines.Dispatchers
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.withContext

internal class UpdateItemsTask(
    private val viewModel: CityViewModel,
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { viewModel.loadItems() }
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "updateItems: error", e)
        }
    }
}
