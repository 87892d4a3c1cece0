/*
 * Captures a paused item's id, title and context, so that invoking it later deletes that download
 * through the presenter.
 */
package app.prinezo

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.Paused

class LoadHintTask(
    private val presenter: DownloadActions,
    private val messageId: Int,
    private val info: Paused,
    private val context: Context,
) {
    suspend operator fun invoke() {
        presenter.deleteDownload(messageId, info.title, context)
    }
}
