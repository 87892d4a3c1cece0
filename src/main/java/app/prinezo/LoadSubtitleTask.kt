/*
 * Captures a loading item's id, title and context, so that invoking it later pauses that download
 * through the presenter.
 */
package app.prinezo

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.Loading

class LoadSubtitleTask(
    private val presenter: DownloadActions,
    private val messageId: Int,
    private val info: Loading,
    private val context: Context,
) {
    suspend operator fun invoke() {
        presenter.pauseDownload(messageId, info.title, context)
    }
}
