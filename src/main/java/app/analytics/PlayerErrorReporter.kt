package app.analytics

import app.analytics.core.EventLogger

object PlayerErrorReporter : EventLogger() {

    /**
     * Wraps the throwable, keeping its message, and attaches the URL.
     */
    fun reportError(url: String, throwable: Throwable) {
        sendException(
            AnalyticsException(throwable.message, throwable),
            ImageUrlParams(url, null)
        )
    }
}
