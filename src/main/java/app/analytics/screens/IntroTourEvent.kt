package app.analytics.screens

import io.appmetrica.analytics.AppMetrica

/** Logs the opening of the intro tour. */
object IntroTourEvent {
    fun logEvent(name: String, params: IntroTourParams) {
        AppMetrica.reportEvent(name, "{\"version\":${params.version}}")
    }
}
