/*
 * Passes the receiver sink and EkInfo to reportProduct, then passes the same sink, info and
 * nullable episode to reportSeriesFields.
 */
package app.analytics

import app.compose.reportProduct
import app.compose.reportSeriesFields
import app.model.EkInfo
import app.model.Episode
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.HistorySaveCoroutine(info: EkInfo, episode: Episode?) {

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
