package app.analytics

import app.analytics.core.EventLogger

/**
 * Shared instance created on class load; the class declares nothing else.
 */
object AnalyticsTracker : EventLogger() {
    @JvmField
    val instance = this
}
