/*
 * Hands index, the Paused entry's downloadId and context to owner.deleteDownload, suspending until
 * it returns.
 */
package app.state

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.Paused

suspend fun FetchFourthContinuation(
    owner: DownloadActions,
    index: Int,
    entry: Paused,
    context: Context
): Unit = owner.deleteDownload(
    index,
    entry.downloadId,
    context
)
