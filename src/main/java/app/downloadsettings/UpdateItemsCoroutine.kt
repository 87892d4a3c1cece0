/*
 * Rebuilds the quality list on the Default dispatcher by running QualityItemsLoader, and logs any
 * thrown error instead of passing it up, so items keeps its previous value.
 */
package app.downloadsettings

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateItemsCoroutine(
    private val viewModel: DownloadSettingsViewModel
) {

    suspend fun run() {
        try {
            withContext(Dispatchers.Default) {
                QualityItemsLoader(viewModel).load()
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "updateItems: error", e)
        }
    }
}
