package app.ui.common2

import io.sentry.Sentry

object AppHelpers {
    /** Sends the error to the crash reporter. */
    fun reportError(e: Throwable) {
        Sentry.captureException(e)
    }
}
