/*
 * DownloadStatus variant holding two status strings, printed under the label Loading.
 */
package app.downloads.ui

data class LoadingStatus(
    val downloadStatus: String,
    val status: String,
) : DownloadStatus {
    override fun toString(): String = "Loading(downloadStatus=$downloadStatus, status=$status)"
}
