package app.main

import io.sentry.android.core.SentryLogcatAdapter
import tv.obteza.phone.presentation.main.MainActivity

/**
 * Sets up the rate-app dialog. Errors are logged and not rethrown.
 */
internal suspend fun MainActivity.initRateDialog() {
    // Any failure is only logged, so the caller carries on normally.
    try {
        rateAppHelper.showDialog(this)
    } catch (t: Throwable) {
        SentryLogcatAdapter.d(className, "initRateDialog: error", t)
    }
}
