/*
 * Adds the product fields, then the series fields for the episode, then position and duration,
 * each possibly null, under keys that differ from PositionLogger's.
 */
package app.analytics

import app.compose.reportProduct
import app.compose.reportSeriesFields
import app.model.EkInfo
import app.model.Episode
import app.analytics.core.AnalyticsSink

class PositionAfterEndLogger(
    private val ekInfo: EkInfo,
    private val episode: Episode,
    private val position: Int?,
    private val duration: Int?,
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        reportProduct(sink, ekInfo)
        reportSeriesFields(sink, ekInfo, episode)

        sink.add(position, "позиция_после_завершения")
        sink.add(duration, "время_просмотра")
    }
}
