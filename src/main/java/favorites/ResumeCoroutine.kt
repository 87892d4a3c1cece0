/*
 * On resume, asks for the rate dialog, then reloads content and history one after the other on the
 * default dispatcher.
 */
package favorites

import app.episodes.ui.ShowRateDialogIfNeed
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.resumeCoroutine(
    viewModel: ContentViewModel
){
    try {
           viewModel.actionChannel.emit(ShowRateDialogIfNeed(viewModel.rateAppHelper))

                // loadHistory runs only after loadContent returns; a throw from the first skips
                // the second.
                withContext(Dispatchers.Default) { viewModel.loadContent(false) }
                withContext(Dispatchers.Default) { viewModel.loadHistory() }
    } catch (e: Throwable) {
        // Cancellation is logged with its own message and rethrown.
        if (e is CancellationException) {
            SentryLogcatAdapter.d(viewModel.TAG, "resume: cancellation error", e)
            throw e
        }else{
            // Other failures are logged at error level and swallowed.
            SentryLogcatAdapter.e(viewModel.TAG, "resume: error", e)
        }

    }
}
