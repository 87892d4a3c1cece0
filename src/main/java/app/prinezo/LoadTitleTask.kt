/*
 * Captures a downloaded item's id, title and context, so that invoking it later resumes that
 * download through the presenter.
 */
package app.prinezo

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.Downloaded

class LoadTitleTask(
    private val presenter: DownloadActions,
    private val messageId: Int,
    private val state: Downloaded,
    private val context: Context,
) {
    suspend operator fun invoke() {
        presenter.resumeDownload(messageId, state.title, context)
    }
}
