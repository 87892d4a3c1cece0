package app.analytics

import app.analytics.core.AnalyticsSink
import app.compose.reportProduct
import app.compose.reportSeriesFields
import app.model.EkInfo
import app.model.Episode

// The download offer's event parameters in DownloadCheckCoroutine's form: the title's product fields, then the
// episode's series fields (as HistorySaveCoroutine, which mirrors it).
fun BookEpisodeSaveCoroutine(info: EkInfo, episode: Episode?): suspend AnalyticsSink.() -> Unit = {
    reportProduct(this, info)
    reportSeriesFields(this, info, episode)
}

fun HistoryLoadCoroutine(info: EkInfo): suspend AnalyticsSink.() -> Unit = { reportProduct(this, info) }
