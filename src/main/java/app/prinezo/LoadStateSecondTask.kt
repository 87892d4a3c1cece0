/*
 * Fetches the download data for messageId on the Default dispatcher and writes it into target
 * after withContext returns, so the state write happens in the caller's context.
 */
package app.prinezo

import androidx.compose.runtime.MutableState
import app.download.DownloadActions
import app.download.downloadFetchSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadStateSecondTask(
    private val presenter: DownloadActions,
    private val messageId: Int,
    private val target: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        target.value = withContext(Dispatchers.Default) {
            presenter.downloadFetchSuspend(messageId)
        }
    }
}
