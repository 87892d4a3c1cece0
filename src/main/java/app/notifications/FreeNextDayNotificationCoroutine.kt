/*
 * Enqueues a one-time FreeNextDayNotificationWorker request tagged "free_next_day_notification",
 * delayed by delayMs, through the WorkManager instance for the scheduler's context.
 */
package app.notifications

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import tv.obteza.phone.service.localnotification.FreeNextDayNotificationWorker

/**
 * Schedules the next-day free-content push after the given delay.
 */
internal suspend fun freeNextDayNotificationCoroutine(scheduler: NotificationScheduler, delayMs: Long) {
    scheduler.computeDelayDays(delayMs)

    val request = OneTimeWorkRequest.Builder(FreeNextDayNotificationWorker::class.java)
    request.addTag("free_next_day_notification")
    // delayMs is read as milliseconds; the next-day caller passes the gap until 19:00 tomorrow.
    request.setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
    WorkManager.getInstance(scheduler.context).enqueue(request.build())
}
