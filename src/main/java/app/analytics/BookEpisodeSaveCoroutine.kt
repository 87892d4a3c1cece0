/*
 * Passes the receiver sink and EkInfo to reportProduct, then gives the same sink, info and
 * possibly null episode to reportSeriesFields.
 */
package app.analytics

import app.compose.reportProduct
import app.compose.reportSeriesFields
import app.model.EkInfo
import app.model.Episode
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.BookEpisodeSaveCoroutine(info: EkInfo, episode: Episode?) {

    reportProduct(
        this,
        info
    )

    reportSeriesFields(
        target = this,
        info = info,
        episode = episode
    )

}
