/*
 * Calls owner.pauseDownload with index, the Loading entry's downloadId and context, suspending
 * until it finishes.
 */
package app.state

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.Loading

suspend fun FetchSecondContinuation(
    owner: DownloadActions,
    index: Int,
    entry: Loading,
    context: Context
): Unit = owner.pauseDownload(
    index,
    entry.downloadId,
    context
)
