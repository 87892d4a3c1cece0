/*
 * Schedules the reminder only outside series mode and when isZalviRex is false, delaying
 * WatchNotFinishedNotificationWorker until 19:00 tomorrow and passing both IDs as input data. No
 * flag is checked, so each call that passes the two gates enqueues a new request.
 */
package app.notifications

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.Calendar
import java.util.concurrent.TimeUnit
import tv.obteza.phone.service.localnotification.WatchNotFinishedNotificationWorker

/**
 * Schedules a "you didn't finish this film" reminder for 19:00 of the next day,
 * carrying the given EK/EP IDs as worker input.
 */
internal suspend fun watchNotFinishedNotificationCoroutine(scheduler: NotificationScheduler, ekId: Int, epId: Int) {
    if (scheduler.settings.mode == "SERIES_MODE") return
    val info = scheduler.subscriptionSource.refresh()
    if (info.isZalviRex) return

    val now = Calendar.getInstance()
    // This uses the same next-day arithmetic as the free next-day push: at 23:10 the delay is 19 h
    // 50 min.
    val target = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 24); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        if (before(now)) add(Calendar.HOUR_OF_DAY, 24)
        add(Calendar.HOUR_OF_DAY, 19)
    }
    val delay = target.timeInMillis - now.timeInMillis

    // Both IDs are stored as Int values under these keys in the worker's input Data.
    val input = workDataOf(
        "INPUT_DATA_EK_ID" to ekId,
        "INPUT_DATA_EP_ID" to epId,
    )

    scheduler.computeDelayDays(delay)
    val request = OneTimeWorkRequest.Builder(WatchNotFinishedNotificationWorker::class.java)
    request.addTag("watch_not_finished_film_notification")
    request.setInitialDelay(delay, TimeUnit.MILLISECONDS)
    request.setInputData(input)

    WorkManager.getInstance(scheduler.context).enqueue(request.build())
}
