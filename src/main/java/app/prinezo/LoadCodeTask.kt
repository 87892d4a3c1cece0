/*
 * Holds the arguments for one move of a queued item and, when invoked, passes both indices, its
 * title and the context to moveDownload.
 */
package app.prinezo

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.QueuedProgress

class LoadCodeTask(
    private val presenter: DownloadActions,
    private val first: Int,
    private val second: Int,
    private val item: QueuedProgress,
    private val context: Context,
) {
    suspend operator fun invoke() {
        presenter.moveDownload(first, second, item.title, context)
    }
}
