package app.analytics

import app.compose.ComposeHelpers
import app.model.EkInfo
import app.model.Episode
import app.analytics.core.AnalyticsSink

/**
 * Product fields are reported first, then series fields derived from episode.
 */
suspend fun AnalyticsSink.BookEpisodeSaveCoroutine(info: EkInfo, episode: Episode) {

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
