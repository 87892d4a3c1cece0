package events

import app.analytics.core.EventLogger
import io.appmetrica.analytics.AppMetrica

/** Reports the named event to AppMetrica. */
fun EventLogger.logEvent(name: String) {
    AppMetrica.reportEvent(name, null)
}
