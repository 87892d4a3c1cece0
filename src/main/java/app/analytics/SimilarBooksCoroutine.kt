/*
 * Tracks the next episode's announced date and the similar-books count, which may be null, then
 * reports product and series fields for the given EkInfo and episode.
 */
package app.analytics

import app.compose.reportProduct
import app.compose.reportSeriesFields
import app.model.EkInfo
import app.model.Episode
import app.analytics.core.AnalyticsSink
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun AnalyticsSink.SimilarBooksCoroutine(info: EkInfo, similarCount: Int?, episode: Episode) {

    val df = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    // A null newEpisodeDate is tracked as the literal "none"; otherwise the value is the day
    // number, the full month name in the default locale and the four-digit year.
    val dateStr = info.newEpisodeDate?.let { df.format(it) } ?: "none"

    this.track(value = dateStr,
        field = "анонс")

    this.track(value = similarCount,
        field = "количество_похожих")

    reportProduct(
        this,
        info
    )

    reportSeriesFields(
        target = this,
        info =  info,
        episode = episode
    )

}
