package app.analytics

import app.analytics.core.AnalyticsSink
import app.compose.reportProduct
import app.model.EkInfo
import app.model.Episode
import model.ReleaseQuality

/** The parameters of a download's start: the item, the episode and the chosen quality. */
class DownloadStatsAction(
    private val ekInfo: EkInfo,
    private val episode: Episode?,
    private val quality: ReleaseQuality?,
    /** Null at its one caller. */
    private val extra: Any?
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        reportProduct(sink, ekInfo)
        sink.add(episode?.title, "название_эпизода")
        sink.add(quality?.quality?.name, "качество")
    }
}
