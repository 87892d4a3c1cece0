/*
 * DownloadStatus variant wrapping a status string, printed under the label Paused.
 */
package app.downloads.ui

data class PausedStatus(
    val downloadStatus: String,
) : DownloadStatus {
    override fun toString(): String = "Paused(downloadStatus=$downloadStatus)"
}
