package app.downloadsettings

import io.sentry.android.core.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateItemsCoroutine(
    private val viewModel: DownloadSettingsViewModel
) {

    suspend fun run() {
        // Any load failure, including an out-of-range saved index, leaves items in its previous
        // state.
        try {
            withContext(Dispatchers.Default) {
                QualityItemsLoader(viewModel).load()
            }
        } catch (e: Throwable) {
            s_2.d(viewModel.TAG, "updateItems: error", e)
        }
    }
}
