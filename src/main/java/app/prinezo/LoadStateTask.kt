/*
 * Runs downloadFetchSuspend for messageId on the Default dispatcher. The result is assigned to
 * target only after withContext resumes in the invoking coroutine's context.
 */
package app.prinezo

import androidx.compose.runtime.MutableState
import app.download.DownloadActions
import app.download.downloadFetchSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadStateTask(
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
