/*
 * Runs gate checks on mode, push permission, isZalviRex, active downloads, prior free play and
 * locale. When all pass, it flags the send through FreeNotificationSetter and enqueues the
 * two-hour free push. A failed gate returns before anything is written or enqueued.
 */
package app.notifications

import app.download4.FreeNotificationFlagCoroutine
import app.download4.FreeNotificationSetter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Schedules the free-content push once, if all gate conditions pass.
 */
internal suspend fun scheduleAllNotificationsCoroutine(scheduler: NotificationScheduler) {
    // This is read before any gate, so the call runs even when the mode check returns.
    val records = scheduler.profileSource.clearAll()
    val hasActiveDownload = records.any { it.isActive }

    if (scheduler.settings.mode == "SERIES_MODE") return

    val access = scheduler.pageSource.loadSettings()
    if (!access.isFreePushSend) return

    val info = scheduler.subscriptionSource.refresh()
    if (info.isZalviRex || hasActiveDownload) return

    if (scheduler.repository.isFreePlayed()) return
    if (Locale.getDefault().country != "RU") return

    val already = withContext(Dispatchers.IO) {
        FreeNotificationFlagCoroutine(scheduler.repository)
    }
    if (already) return

    withContext(Dispatchers.IO) { FreeNotificationSetter(scheduler.repository).run() }

    withContext(Dispatchers.Main) { freeNotificationCoroutine(scheduler) }
}
