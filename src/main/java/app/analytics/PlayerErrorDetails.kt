package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.EkInfo

/** The parameters of a playback error event: the title, the player's error code and the error. */
class PlayerErrorDetails(
    private val ekInfo: EkInfo?,
    private val code: Int?,
    private val error: Throwable
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        sink.add(ekInfo?.title, "название_ек")
        sink.add(code, "код_ошибки")
        sink.add(error.message, "ошибка")
    }
}
