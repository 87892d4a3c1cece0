/*
 * Applies the same gates as the immediate free push, then runs FreeNextDayNotifySetter and
 * schedules the next-day worker for 19:00 tomorrow, local time. The flag read and the setter both
 * run on the IO dispatcher before the delay is computed.
 */
package app.notifications

import app.download4.FreeNextDayNotifySetter
import app.download4.FreeNotificationNextDayFlagCoroutine
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Schedules the next-day free-content push for 19:00 of the next day, once.
 */
internal suspend fun scheduleNextDaySeriesCoroutine(scheduler: NotificationScheduler) {
    val hasActiveDownload = scheduler.profileSource.clearAll().any { it.isActive }

    if (scheduler.settings.mode == "SERIES_MODE") return

    val access = scheduler.pageSource.loadSettings()
    if (!access.isFreePushSend) return

    val info = scheduler.subscriptionSource.refresh()
    if (info.isZalviRex || hasActiveDownload) return

    if (scheduler.repository.isFreePlayed()) return
    if (Locale.getDefault().country != "RU") return

    val already = withContext(Dispatchers.IO) {
        FreeNotificationNextDayFlagCoroutine(scheduler.repository)
    }
    if (already) return

    withContext(Dispatchers.IO) { FreeNextDayNotifySetter(scheduler.repository).run() }

    val now = Calendar.getInstance()
    // Setting HOUR_OF_DAY to 24 rolls the lenient calendar to 00:00 of the next day, and 19 hours
    // are then added: at 15:20 today the target is 19:00 tomorrow, a delay of 27 h 40 min.
    val target = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 24); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        if (before(now)) add(Calendar.HOUR_OF_DAY, 24)
        add(Calendar.HOUR_OF_DAY, 19)
    }

    val delay = target.timeInMillis - now.timeInMillis
    withContext(Dispatchers.IO) { freeNextDayNotificationCoroutine(scheduler, delay) }
}
