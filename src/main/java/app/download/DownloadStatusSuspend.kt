/*
 * Turns a downloaded release into the UI status for its state, building text through the global
 * application context; a null release or null state gives the idle state, and REMOVE gives the
 * completed status.
 */
package app.download

import android.text.format.DateUtils
import app.bootstrap.BaseApplication
import app.episodes.ui.CompletedStatus
import app.episodes.ui.DownloadIdleState
import app.episodes.ui.Downloaded
import app.episodes.ui.Loading
import app.episodes.ui.Paused
import app.episodes.ui.Preparing
import app.episodes.ui.QueuedProgress
import app.model.DownloadState
import app.model.DownloadedRelease
import info.zalvirex.btv.R

/**
 * Maps the download state of a release to the status shown for it in the UI.
 */
internal fun downloadStatusSuspend(it: DownloadedRelease?): Any {
    return when (it?.downloadState) {
        // The formatted size is computed twice: once inserted into the downloaded_size string and
        // once passed on as is.
        DownloadState.DOWNLOADED -> {
            Downloaded(
                it.ekTitle,
                BaseApplication.globalContext.getString(R.string.downloaded_size, it.getFormattedSize(BaseApplication.globalContext)),
                it.getFormattedSize(BaseApplication.globalContext)
            )
        }
        DownloadState.PAUSED -> {
            Paused(it.percentage.div(100), it.ekTitle)
        }
        DownloadState.PREPARING -> {
            Preparing(it.ekTitle)
        }
        DownloadState.QUEUE -> {
            QueuedProgress(it.percentage.div(100), it.ekTitle)
        }
        DownloadState.LOADING -> {
            val percentage = it.percentage
            // formatElapsedTime reads remainingTime as seconds, so 125 becomes 02:05; the
            // percentage is passed both divided by 100 and truncated by toInt().
            Loading(percentage / 100, percentage.toInt(), it.ekTitle, DateUtils.formatElapsedTime(it.remainingTime))
        }
        DownloadState.REMOVE -> {
            CompletedStatus
        }
        null -> {
            DownloadIdleState
        }
    }
}
