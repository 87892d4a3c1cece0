package app.analytics

import app.analytics.core.EventLogger

/**
 * Adds no members; the shared instance logs through EventLogger alone.
 */
object ScreenEventOne : EventLogger() {
    @JvmField
    val instance = this
}
