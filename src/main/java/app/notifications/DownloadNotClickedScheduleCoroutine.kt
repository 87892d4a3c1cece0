/*
 * Builds a one-time WorkManager request for DownloadNotClickedNotificationWorker, tags it and sets
 * its delay to delayMs, then enqueues it through the scheduler's context.
 */
package app.notifications

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import tv.obteza.phone.service.localnotification.DownloadNotClickedNotificationWorker

/**
 * Enqueues DownloadNotClickedNotificationWorker with the supplied initial delay.
 */
internal suspend fun downloadNotClickedScheduleCoroutine(scheduler: NotificationScheduler, delayMs: Long) {
    scheduler.computeDelayDays(delayMs)
    val request = OneTimeWorkRequest.Builder(DownloadNotClickedNotificationWorker::class.java)
    request.addTag("download_not_clicked_notification")
    request.setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
    // This is a plain enqueue rather than unique work, so each call adds another pending request
    // under the same tag.
    WorkManager.getInstance(scheduler.context).enqueue(request.build())
}
