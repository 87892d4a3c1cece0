/*
 * DownloadStatus variant wrapping a status string, printed under the label Queued.
 */
package app.downloads.ui

data class QueuedStatus(
    val downloadStatus: String,
) : DownloadStatus {
    override fun toString(): String = "Queued(downloadStatus=$downloadStatus)"
}
