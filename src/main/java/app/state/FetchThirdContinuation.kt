/*
 * Calls owner.resumeDownload with index, the Downloaded entry's downloadId and context, suspending
 * until that call returns.
 */
package app.state

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.Downloaded

suspend fun FetchThirdContinuation(
    owner: DownloadActions,
    index: Int,
    entry: Downloaded,
    context: Context
): Unit = owner.resumeDownload(
    index,
    entry.downloadId,
    context
)
