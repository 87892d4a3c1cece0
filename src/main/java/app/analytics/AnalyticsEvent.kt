package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.EkInfo
import app.model.Episode

/** The parameters of a downloaded episode's playback end: the title, the episode and the position reached. */
class AnalyticsEvent(
    private val duration: Int?,
    private val timestamp: Long? = null,
    private val pkg: EkInfo?,
    private val currentEpisodeName: Episode?
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        sink.add(pkg?.title, "название_ек")
        sink.add(currentEpisodeName?.title, "название_эпизода")
        sink.add(duration, "длительность_просмотра")
        sink.add(timestamp, "время")
    }
}
