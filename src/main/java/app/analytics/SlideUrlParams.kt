package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.EkInfo

/** The parameters sent with a playback error's exception report: the title and the error code. */
class SlideUrlParams(
    private val ekInfo: EkInfo?,
    private val code: Int?
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        sink.add(ekInfo?.title, "название_ек")
        sink.add(code, "код_ошибки")
    }
}
