package app.download

import app.bootstrap.BaseApplication
import app.util3.CommonUtils
import app.ui.util2.UiHelpers

/**
 * Starts the download of the given episode through the download service.
 */
internal suspend fun DownloadActions.downloadNotifySuspend(episodeId: Int, quality: Int) {
    // Only one quality is requested, passed as a one-element list.
    CommonUtils.startDownloads(downloadService, BaseApplication.globalContext.applicationContext, episodeId, UiHelpers.singletonListOf(Integer.valueOf(quality)))
}
