/*
 * Runs the main screen's startup sequence: three retried loading tasks, cast setup on the main
 * thread, then scheduling, push registration, downloads and app tracking.
 */
package app.main

import account.retryWithDefaults
import app.notifications.scheduleNextSeriesCoroutine
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.presentation.main.MainActivity

/**
 * Runs the main screen's data tasks one after another. The first error
 * stops the sequence and is logged.
 */
internal suspend fun MainActivity.updateData() {
    try {
        // Each retried task is rebuilt on every attempt, because the constructor call sits inside
        // the lambda.
        retryWithDefaults { SendProfileInfoTask(this@updateData)() }
        retryWithDefaults { LoadPolicyTask(this@updateData)() }
        retryWithDefaults { LoadContentTask(this@updateData)() }

        // Cast setup waits until all three retried tasks have finished.
        withContext(Dispatchers.Main) { castSender.init(this) }

        MainActivity.runStartupTasks(this@updateData)
        withContext(Dispatchers.IO) { scheduleNextSeriesCoroutine(localNotificationHelper) }
        MainActivity.scheduleLocalNotifications(this@updateData)
        retryWithDefaults { RegisterPushTask(this@updateData)() }
        MainActivity.continueDownloads(this@updateData)
        MainActivity.trackDeviceApps(this@updateData)
    } catch (t: Throwable) {
        // Catches Throwable, including coroutine cancellation.
        SentryLogcatAdapter.d(className, "update data: error", t)
    }
}
