package app.analytics.events

import app.analytics.core.AnalyticsSink
import app.analytics.core.EventLogger

/** Logs the opening of an intro slide. */
object IntroSlideOpenedEvent : EventLogger() {
    fun logEvent(name: String, params: IntroSlideParams) {
        val block: suspend AnalyticsSink.() -> Unit = {
            putInt(params.position, "position")
            putString(params.posterUrl ?: "", "poster")
        }
        log(name, null, block)
    }
}
