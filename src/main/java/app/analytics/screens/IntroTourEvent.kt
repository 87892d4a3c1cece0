package app.analytics.screens

import app.analytics.core.AnalyticsSink
import app.analytics.core.EventLogger

/** Logs the opening of the intro tour. */
object IntroTourEvent : EventLogger() {
    fun logEvent(name: String, params: IntroTourParams) {
        val block: suspend AnalyticsSink.() -> Unit = { putInt(params.version, "version") }
        log(name, null, block)
    }
}
