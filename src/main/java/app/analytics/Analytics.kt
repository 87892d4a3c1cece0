package app.analytics

import app.analytics.core.EventLogger

/** The app-wide event logger, for events that have no screen logger of their own. */
object Analytics : EventLogger() {
    @JvmField
    val instance = this
}
