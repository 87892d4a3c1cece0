/*
 * Skips series mode and accounts where isZalviRex is set, then checks and sets a flag on the IO
 * dispatcher. It then enqueues the download-not-clicked worker for 20:30 tomorrow. Unlike the free
 * pushes, no locale, permission or download gate applies.
 */
package app.notifications

import app.download4.DownloadNotificationFlagCoroutine
import app.download4.MarkNotificationSetJob
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Schedules the download-not-clicked push for 20:30 of the next day, once.
 */
internal suspend fun scheduleNextSeriesCoroutine(scheduler: NotificationScheduler) {
    if (scheduler.settings.mode == "SERIES_MODE") return

    val info = scheduler.subscriptionSource.refresh()
    if (info.isZalviRex) return

    val already = withContext(Dispatchers.IO) {
        DownloadNotificationFlagCoroutine(scheduler.repository)
    }
    if (already) return

    withContext(Dispatchers.IO) { MarkNotificationSetJob(scheduler.repository).run() }

    val now = Calendar.getInstance()
    // The target is the midnight after today plus 20 h 30 min: called at 09:00, it is 20:30
    // tomorrow, so the delay is 35.5 hours.
    val target = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 24); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        if (before(now)) add(Calendar.HOUR_OF_DAY, 24)
        add(Calendar.HOUR_OF_DAY, 20)
        add(Calendar.MINUTE, 30)
    }

    val delay = target.timeInMillis - now.timeInMillis
    withContext(Dispatchers.Main) {
        downloadNotClickedScheduleCoroutine(scheduler, delay)
    }
}
