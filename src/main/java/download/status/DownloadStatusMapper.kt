/*
 * Turns one downloaded group into a single DownloadStatus for display. It builds a shared info
 * line from the summed size and the release count, then picks the status from the release states.
 * The order of the when branches sets the precedence: all downloaded first, then loading,
 * preparing, removing, paused and queued, and otherwise idle. Only the loading status also carries
 * a progress line.
 */
package download.status

import android.text.format.Formatter
import app.bootstrap.AppUtils
import app.downloads.ui.DownloadStatus
import app.downloads.ui.DownloadedStatus
import app.downloads.ui.IdleState
import app.downloads.ui.LoadingStatus
import app.downloads.ui.PausedStatus
import app.downloads.ui.PreparingStatus
import app.downloads.ui.QueuedStatus
import app.downloads.ui.RemovingStatus
import app.model.DownloadState
import app.model.DownloadedEkInfo
import app.util.SharedHelpers
import info.zalvirex.btv.R
import util.BankPayPayload

class DownloadStatusMapper(
    private val group: DownloadedEkInfo
) {
    fun compute(): DownloadStatus {
        val releases = group.downloadedReleases

        // A release with no quality counts as zero bytes. A zero or negative total leaves the size
        // text empty, so the string is filled with a blank size.
        val totalSize = releases.sumOf { it.releaseQuality?.size ?: 0L }
        val formattedSize = if (totalSize > 0) {
            Formatter.formatFileSize(AppUtils.getGlobalContext(), totalSize)
        } else {
            ""
        }
        val downloadedInfo = AppUtils.getGlobalContext().getString(
            R.string.downloaded_series,
            formattedSize,
            releases.size
        )

        val status: DownloadStatus = when {
            // An empty release list matches here, because all on an empty list is true, so it
            // yields DownloadedStatus.
            releases.all { it.downloadState == DownloadState.DOWNLOADED } -> {
                DownloadedStatus(downloadedInfo)
            }

            releases.any { it.downloadState == DownloadState.LOADING } -> {
                val readyCount = releases.count { it.downloadState == DownloadState.DOWNLOADED }
                // Preparing releases are counted as in progress together with loading ones.
                val inProgressReleases = releases.filter {
                    it.downloadState == DownloadState.LOADING || it.downloadState == DownloadState.PREPARING
                }
                val activeItem = ba.o_2.m0(inProgressReleases)

                // The remaining-time message appears only if the picked item exists and its
                // remainingTime is positive; otherwise it is an empty string.
                val remainingMessage = activeItem
                    ?.takeIf { it.remainingTime > 0 }
                    ?.let {
                        AppUtils.getGlobalContext().getString(
                            R.string.download_view_downloading_items_remaining,
                            SharedHelpers.formatDuration(AppUtils.getGlobalContext(), it)
                        )
                    }
                    .orEmpty()

                // Without a remaining-time message the count is dropped too, so progressText is
                // either both parts or empty.
                val progressText = if (remainingMessage.isBlank()) {
                    ""
                } else {
                    BankPayPayload.concat(
                        AppUtils.getGlobalContext().getString(
                            R.string.downloading_items,
                            readyCount + inProgressReleases.size,
                            releases.size
                        ),
                        remainingMessage
                    )
                }

                LoadingStatus(downloadedInfo, progressText)
            }

            releases.any { it.downloadState == DownloadState.PREPARING } -> {
                PreparingStatus(downloadedInfo)
            }

            releases.any { it.downloadState == DownloadState.REMOVE } -> {
                RemovingStatus(downloadedInfo)
            }

            releases.any { it.downloadState == DownloadState.PAUSED } -> {
                PausedStatus(downloadedInfo)
            }

            releases.any { it.downloadState == DownloadState.QUEUE } -> {
                QueuedStatus(downloadedInfo)
            }

            else -> IdleState
        }

        return status
    }
}
