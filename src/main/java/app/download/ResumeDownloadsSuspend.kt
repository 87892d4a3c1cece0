/*
 * Records an analytics event for resuming with the given label, then sends the download service a
 * ResumeDownloads event listing just this one episode.
 */
package app.download

import app.analytics.Analytics
import app.analytics.NameSaveCoroutine
import app.ui.util2.UiHelpers
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent.ResumeDownloads

internal suspend fun DownloadActions.resumeDownloadsSuspend(label: String, episodeId: Int) {
    Analytics.log("Загрузка_Возобновить_Нажал", block = NameSaveCoroutine(label, null))
    downloadService.sendEvent(ResumeDownloads(UiHelpers.singletonListOf(Integer.valueOf(episodeId))))
}
