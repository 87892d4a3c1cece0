/*
 * Queues a release for download and then reports the start of the download to analytics. The
 * request is turned into JSON with the shared Gson and stored as bytes in the release's action
 * field. The copy in QUEUE state is saved before any statistics work. Failures while loading the
 * page or logging are only written to the log, so the queued release is returned either way.
 */
package app.download.quality

import app.analytics.DownloadStatsAction
import app.analytics.PlayerErrorReporter
import com.google.android.exoplayer2.offline.DownloadRequest
import app.analytics.core.EventLogger
import io.sentry.android.core.SentryLogcatAdapter
import account.MediaHelper
import app.model.DownloadState
import app.model.DownloadedRelease
import model.ReleaseQuality

/// Ставит релиз в очередь на скачивание и отправляет статистику
class SendDownloadStatisticsCoroutine(
    private val helper: DownloadRepositories,
    private val downloadRequest: DownloadRequest,
    private val release: DownloadedRelease,
    private val qualityInfo: ReleaseQuality?
) {

    private fun getDownloadRequest(): DownloadRequest {
        return downloadRequest
    }

    private fun getRelease(): DownloadedRelease {
        return release
    }

    private fun getQualityInfo(): ReleaseQuality? {
        return qualityInfo
    }

    suspend fun invokeSuspend(): DownloadedRelease {
        val downloadKeys = helper.downloadKeysHelper.gson.value.toJson(getDownloadRequest()).toByteArray()
        val queuedRelease = getRelease().copy(action = downloadKeys, downloadState = DownloadState.QUEUE)
        helper.releaseRepository.save(queuedRelease)

        try {
            // отправляем статистику о начале скачивания
            val ek = helper.contentRepository.loadPage(getRelease().ekId)
            // The episode is looked up in the loaded page by the release's epId.
            val episode = MediaHelper.findDefaultEpisode(ek, getRelease().epId)
            EventLogger.logEvent(
                PlayerErrorReporter,
                "ЕК_Скачать_Загрузка",
                null,
                DownloadStatsAction(ek, episode, getQualityInfo(), null),
                2
            )
        } catch (t: Throwable) {
            SentryLogcatAdapter.d("DefaultDownloadQualityHelper", "send statistics: error", t)
        }
        // The saved copy is returned rather than the original, so callers see the new action and
        // state.
        return queuedRelease
    }

}
