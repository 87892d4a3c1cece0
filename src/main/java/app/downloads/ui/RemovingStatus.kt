/*
 * DownloadStatus variant wrapping a status string, printed under the label Removing.
 */
package app.downloads.ui

data class RemovingStatus(
    val downloadStatus: String,
) : DownloadStatus {
    override fun toString(): String = "Removing(downloadStatus=$downloadStatus)"
}
