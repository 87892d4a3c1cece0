/*
 * Same order as PositionAfterEndLogger, product then series fields, but position and duration go
 * under their own keys; null values reach the sink as they are.
 */
package app.analytics

import app.compose.reportProduct
import app.compose.reportSeriesFields
import app.model.EkInfo
import app.model.Episode
import app.analytics.core.AnalyticsSink

class PositionLogger(
    private val ekInfo: EkInfo,
    private val episode: Episode,
    private val position: Int?,
    private val duration: Int?,
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        reportProduct(sink, ekInfo)
        reportSeriesFields(sink, ekInfo, episode)
        sink.add(position, "позиция")
        sink.add(duration, "длительность")
    }
}
