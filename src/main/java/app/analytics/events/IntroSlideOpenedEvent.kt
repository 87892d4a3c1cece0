package app.analytics.events

import io.appmetrica.analytics.AppMetrica

/** Logs the opening of an intro slide. */
object IntroSlideOpenedEvent {
    fun logEvent(name: String, params: IntroSlideParams) {
        AppMetrica.reportEvent(name, "{\"position\":${params.position},\"poster\":\"${params.posterUrl ?: ""}\"}")
    }
}
