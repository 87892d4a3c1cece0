package app.analytics

import app.compose.ComposeHelpers
import app.model.EkInfo
import app.model.Episode
import app.analytics.core.AnalyticsSink

/**
 * Mirrors BookEpisodeSaveCoroutine: product fields first, then episode series fields.
 */
suspend fun AnalyticsSink.HistorySaveCoroutine(info: EkInfo, episode: Episode) {

    ComposeHelpers.reportProduct(
        this,
        info
    )

    ComposeHelpers.reportSeriesFields(
        target = this,
        info = info,
        episode = episode
    )

}
