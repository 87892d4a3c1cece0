package app.notifications

import android.content.Context
import app.download4.DataRepository
import app.download4.GlobalRepository
import app.download4.PrefsHolder
import app.download4.SessionStore
import app.download4.SettingsRepository

/**
 * Holds the sources every scheduling function checks before enqueueing.
 */
class NotificationScheduler(
    applicationContext: Context,
    val settings: GlobalRepository,
    val repository: PrefsHolder,
    val profileSource: SessionStore,
    val pageSource: SettingsRepository,
    val subscriptionSource: DataRepository,
) {
    /**
     * The scheduling functions pass this to WorkManager.getInstance.
     */
    val context: Context = applicationContext

    /** A film was closed unfinished: schedules the watch-not-finished reminder for it. */
    suspend fun onFilmClosed(ekId: Int, epId: Int) = watchNotFinishedNotificationCoroutine(this, ekId, epId)

/**
 * Computes the delay in whole days; the result is not used.
 */
fun computeDelayDays(delayMs: Long) {
    // Integer division truncates at each step: 106,200,000 ms gives 29 h and 1 day.
    val seconds = delayMs / 1000
    val minutes = seconds / 60
    val hours = minutes / 60
    val days = hours / 24
}
}
