/*
 * DownloadStatus variant wrapping a status string, printed under the label Preparing.
 */
package app.downloads.ui

data class PreparingStatus(
    val downloadStatus: String,
) : DownloadStatus {
    override fun toString(): String = "Preparing(downloadStatus=$downloadStatus)"
}
