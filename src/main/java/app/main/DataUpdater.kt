package app.main

import account.MediaHelper
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.presentation.main.MainActivity

/**
 * Runs the main screen's data tasks one after another. The first error
 * stops the sequence and is logged.
 */
internal suspend fun MainActivity.updateData() {
    // The steps run strictly in order. A throw skips every later step, including cast setup and
    // downloads.
    try {
        MediaHelper.runTask { loadProfile(this@updateData) }
        MediaHelper.runTask { seasonClickHandler(this@updateData) }
        MediaHelper.runTask { loadUserData(this@updateData) }

        // Only cast setup is forced onto the main thread here.
        withContext(Dispatchers.Main) { initCast(castSender) }

        runStartupTasks(this@updateData)
        withContext(Dispatchers.IO) { scheduleNextSeries(localNotificationHelper) }
        scheduleLocalNotifications(this@updateData)
        MediaHelper.runTask { previewViewModel(this@updateData) }
        continueDownloads(this@updateData)
        trackDeviceApps(this@updateData)
    } catch (t: Throwable) {
        SentryLogcatAdapter.d(className, "update data: error", t)
    }
}
