/*
 * Passes index, the Preparing entry's downloadId and context to owner.restartDownload, suspending
 * until it completes.
 */
package app.state

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.Preparing

suspend fun FetchFirstContinuation(
    owner: DownloadActions,
    index: Int,
    entry: Preparing,
    context: Context
): Unit = owner.restartDownload(
    index,
    entry.downloadId,
    context
)
