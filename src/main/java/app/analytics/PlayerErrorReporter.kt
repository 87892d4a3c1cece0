package app.analytics

import app.tracking.EventLogger

object PlayerErrorReporter : EventLogger() {

    /**
     * Wraps the throwable, keeping its message, and attaches the URL.
     */
    fun reportError(url: String, throwable: Throwable) {
        sendException(
            AnalyticsException(throwable.message, throwable),
            ImageUrlParams(url)
        )
    }
}
