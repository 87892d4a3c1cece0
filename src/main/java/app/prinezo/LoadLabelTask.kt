/*
 * Captures a preparing item's id, title and context, so that invoking it later restarts that
 * download through the presenter.
 */
package app.prinezo

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.Preparing

class LoadLabelTask(
    private val presenter: DownloadActions,
    private val messageId: Int,
    private val info: Preparing,
    private val context: Context,
) {
    suspend operator fun invoke() {
        presenter.restartDownload(messageId, info.title, context)
    }
}
