package app.analytics

import app.analytics.core.EventLogger

/**
 * No members of its own; all logging comes from EventLogger.
 */
object ScreenEventTwo : EventLogger() {
    @JvmField
    val instance = this

    @JvmField
    val TV_INSTANCE = this
}
