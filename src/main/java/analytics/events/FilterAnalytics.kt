package analytics.events

import io.appmetrica.analytics.AppMetrica

/** Events of the filters screen. */
object FilterAnalytics {
    fun logEvent(name: String) {
        AppMetrica.reportEvent(name, null)
    }
}
