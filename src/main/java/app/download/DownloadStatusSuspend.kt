package app.download

import app.bootstrap.AppUtils
import app.episodes.ui.CompletedStatus
import app.episodes.ui.DownloadIdleState
import app.episodes.ui.Downloaded
import app.episodes.ui.Loading
import app.episodes.ui.Paused
import app.episodes.ui.Preparing
import app.episodes.ui.QueuedProgress
import app.model.DownloadedRelease
import info.zalvirex.btv.R

/**
 * Maps the download state of a release to the status shown for it in the UI.
 */
internal fun downloadStatusSuspend(it: DownloadedRelease?): Any {
    // A missing release has no status, so it falls through to the same idle state as IDLE.
    return when (it?.downloadStatus) {
        DownloadStatusForPlayer.COMPLETED -> {
            // The formatted size goes into the label text and is also passed on its own.
            Downloaded(
                it.ekTitle,
                AppUtils.getGlobalContext().getString(R.string.downloaded_size, it.getFormattedSize(AppUtils.getGlobalContext())),
                it.getFormattedSize(AppUtils.getGlobalContext())
            )
        }
        DownloadStatusForPlayer.PAUSED -> {
            Paused(it.ekTitle, it.percentage.div(100))
        }
        DownloadStatusForPlayer.PREPARING -> {
            Preparing(it.ekTitle)
        }
        DownloadStatusForPlayer.QUEUED -> {
            QueuedProgress(it.ekTitle, it.percentage.div(100))
        }
        DownloadStatusForPlayer.LOADING -> {
            val percentage = it.percentage
            // Loading gets the percent twice: divided by 100 and as a whole number, so 45 gives
            // 45/100 and 45.
            Loading(percentage / 100, percentage.toInt(), it.ekTitle, AppUtils.formatDuration(AppUtils.getGlobalContext(), it))
        }
        DownloadStatusForPlayer.COMPLETION_PROGRESS -> {
            CompletedStatus
        }
        DownloadStatusForPlayer.IDLE, null -> {
            DownloadIdleState
        }
    }
}
