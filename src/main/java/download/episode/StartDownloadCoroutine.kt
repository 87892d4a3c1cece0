/*
 * Runs one episode download for a worker. It first registers the episode in the worker's shared
 * paymentState queue under its lock, starting a ticker for the first episode queued. The download
 * then proceeds only if a slot is free or the start is forced. On success it downloads the files
 * on the default dispatcher, marks the episode downloaded, logs analytics, may show a completion
 * notification, and starts the next task. On failure it frees the episode's slot, resets the
 * episode to queued and clears its local path, and the finally block cancels the download
 * notification on every exit.
 */
package download.episode

import app.analytics.Analytics
import android.util.Log
import errors.NotFoundException
import account.MediaHelper
import app.model.DownloadState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlin.concurrent.timerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.core.service.player.download.common.downloadqualityhelper.data.DownloadException
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker

suspend fun startDownloadCoroutine(
    episodeId: Int, shouldAllowHighQuality: Boolean, worker: DownloadEpisodeWorker, qualityId: Int
) {
    try {
        Log.d("DownloadEpisodeWorker", "startDownload epId: $episodeId, forceStart: $shouldAllowHighQuality")
        val paymentState = worker.paymentState
        // One lock covers both the null check and the assignment, so concurrent calls cannot
        // create two timers.
        synchronized(paymentState.lock) {
            // the ticking timer is created once, for the first queued episode
            if (paymentState.timer == null) {
                val timer = Timer()
                // With a delay of 0 and a period of 1000 ms, onTick runs at once and then every
                // second.
                timer.schedule(timerTask { paymentState.onTick() }, 0L, 1000L)
                paymentState.timer = timer
            }
            paymentState.queue.add(episodeId)
        }

        worker.createDownloadedReleaseIfNeeded(qualityId, episodeId)

        Log.d("DownloadEpisodeWorker", "can start download: ${worker.paymentState.canStart(1)}")
        // canStart asks for one slot. A forced start sends every other paid episode back to the
        // queue. Otherwise this episode is queued and the function returns before downloading.
        if (!worker.paymentState.canStart(1)) {
            if (shouldAllowHighQuality) {
                // Filtering out episodeId keeps the forced episode from evicting itself.
                worker.paymentState.getPaidIds().filter { it != episodeId }.forEach {
                    worker.setStatus(it, DownloadState.QUEUE, null)
                    worker.paymentState.finish(it)
                    worker.removeDownloader2(it)
                    worker.paymentState.stop(it)
                }

            } else {
                worker.setStatus(episodeId, DownloadState.QUEUE, null)
                worker.paymentState.finish(episodeId)
                worker.paymentState.stop(episodeId)
                return
            }
        }

        val downloadedRelease = worker.prepareDownload(episodeId)
        val status = worker.setStatus(episodeId, DownloadState.LOADING, downloadedRelease)
        // Resetting lastTime to -1 and clearing samples keeps speed data from an earlier download
        // out of this one's progress.
        worker.speedTracker.lastTime = -1L
        worker.speedTracker.samples.clear()
        worker.startProgressTracking()

        val startTime = System.currentTimeMillis()
        withContext(Dispatchers.Default) { worker.downloadFilesOnStart(status, worker.createDownloader()) }
        withContext(Dispatchers.IO) { worker.notificationHelper.downloadStep(status) }

        worker.removeDownloader2(episodeId)
        worker.updateDownloadedRelease(episodeId)
        val downloaded = worker.setStatus(episodeId, DownloadState.DOWNLOADED, status)

        // If the page is not stored yet, it is fetched, stored and loaded again. A second failure
        // falls through to the outer catch.
        val ekInfo = try {
            worker.ekContentApi.loadPage(qualityId)
        } catch (e: NotFoundException) {
            worker.ekContentApi.fetchAndStore(qualityId)
            worker.ekContentApi.loadPage(qualityId)
        }
        val episode = MediaHelper.findEpisodeById(ekInfo, episodeId)
        Analytics.logEvent(
            "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430_\u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0430_\u0423\u0441\u043f\u0435\u0448\u043d\u043e",
            params = { Analytics.downloadParams(ekInfo, episode, downloaded.quality) }
        )

        val perm = worker.profileRepository.getProfile().pushPermissions.firstOrNull { it.name == "aboutDownload" }
        val synced: Boolean = worker.profileRepository.syncProfile()

        // The notification is skipped only when the sync succeeded and an "aboutDownload"
        // permission exists and is inactive. If the sync fails, it is shown anyway. The permission
        // is read from the profile before the sync.
        if (!synced || perm == null || perm.isActive) {
            worker.appHelper.showDownloadCompletedNotification(worker.applicationContext, downloaded)
        }

        val streamCount = withContext(Dispatchers.IO) { worker.preferencesService.countStreams() }
        val differenceInMillis = System.currentTimeMillis() - startTime
        Log.d(
            "DownloadEpisodeWorker",
            "streams: $streamCount, download time: ${SimpleDateFormat("m:ss", Locale.getDefault()).format(Date(differenceInMillis))}, mills: $differenceInMillis"
        )
        worker.paymentState.finish(episodeId)
        // The success path passes -1 here, while the failure path passes the failed episode's id.
        worker.startNextTask(-1)
    } catch (th: Throwable) {
        // This cleanup runs before the cancellation check, so a cancelled download still frees its
        // downloader and slot. The early return still runs the finally block.
        worker.removeDownloader2(episodeId)
        worker.paymentState.finish(episodeId)
        if (th is CancellationException) return

        Log.d("DownloadEpisodeWorker", "startDownload download error", th)
        try {
            // If getRelease throws, the inner catch skips the status reset, the analytics event
            // and the update.
            worker.releaseRepository.getRelease(episodeId)
            val failed = worker.setStatus(episodeId, DownloadState.QUEUE, null)
            Analytics.logEvent(
                "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430_\u041e\u0448\u0438\u0431\u043a\u0430",
                params = { Analytics.downloadErrorParams(failed.name, failed.quality) }
            )
            // The queued copy is stored with an empty localPath and a fresh updatedAt.
            worker.releaseRepository.update(failed.copy(localPath = "", updatedAt = Date()))
        } catch (e: Throwable) {
            Log.d("DownloadEpisodeWorker", "startDownload: wrong handle error", e)
        }
        // An InterruptedException leaves the queue as it is without starting another task.
        if (th !is InterruptedException && th !is CancellationException) {
            // a download error does not move on to the next task
            if (th.cause is DownloadException) {
                val downloadException = th.cause as DownloadException
            } else {
                worker.startNextTask(episodeId)
            }
        }
    } finally {
        worker.appHelper.cancelDownloadNotification(worker.applicationContext)
    }
}
