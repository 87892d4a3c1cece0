/*
 * Forwards mode, index, the queued entry's downloadId and context to owner.moveDownload,
 * suspending until that call returns.
 */
package app.state

import android.content.Context
import app.download.DownloadActions
import app.episodes.ui.QueuedProgress

suspend fun FetchFifthContinuation(
    owner: DownloadActions,
    mode: Int,
    index: Int,
    entry: QueuedProgress,
    context: Context
): Unit = owner.moveDownload(
    mode,
    index,
    entry.downloadId,
    context
)
