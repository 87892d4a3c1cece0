/*
 * DownloadStatus variant wrapping a status string, printed under the label Downloaded.
 */
package app.downloads.ui

data class DownloadedStatus(
    val downloadStatus: String,
) : DownloadStatus {
    override fun toString(): String = "Downloaded(downloadStatus=$downloadStatus)"
}
