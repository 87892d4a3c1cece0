package app.analytics

import app.analytics.core.AnalyticsSink
import app.analytics.core.EventLogger
import app.download4.ReleaseRepository

/** The app-wide event logger, for events that have no screen logger of their own. */
object Analytics : EventLogger() {
    @JvmField
    val instance = this

    /** Sends the event with the parameters [payload] writes (a `suspend AnalyticsSink.() -> Unit`). */
    fun logEvent(name: String, payload: Any?) = log(name, null, payload)

    /** The downloads screen's parameter: how many downloaded releases are stored. */
    suspend fun appendParams(sink: AnalyticsSink, source: ReleaseRepository) {
        sink.add(source.getAll().size, "количество_загрузок")
    }
}
