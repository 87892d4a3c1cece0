package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.EkInfo
import app.model.Episode

/** The parameters of a downloaded episode's playback start: the title, the episode and where it starts. */
class LoggingBlock(
    private val position: Int,
    private val ekInfo: EkInfo?,
    private val episode: Episode?
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        sink.add(ekInfo?.title, "название_ек")
        sink.add(episode?.title, "название_эпизода")
        sink.add(position, "позиция")
    }
}
