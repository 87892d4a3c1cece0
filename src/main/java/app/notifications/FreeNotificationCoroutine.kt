package app.notifications

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import tv.obteza.phone.service.localnotification.FreeNotificationWorker

/**
 * Enqueues a [FreeNotificationWorker] with a 2-hour initial delay tagged
 * "free_notification".
 */
internal suspend fun freeNotificationCoroutine(scheduler: NotificationScheduler) {
    val delay = 7_200_000L   // 2 hours expressed in ms
    // 7,200,000 ms is 7,200 s, 120 min, 2 h and 0 whole days.
    scheduler.computeDelayDays(delay)

    val request = OneTimeWorkRequest.Builder(FreeNotificationWorker::class.java)
    request.addTag("free_notification")
    request.setInitialDelay(delay, TimeUnit.MILLISECONDS)

    // Each call adds another job; the caller's flag keeps it to one.
    WorkManager.getInstance(scheduler.context).enqueue(request.build())
}
