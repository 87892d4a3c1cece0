package app.analytics

import app.analytics.core.AnalyticsSink
import app.compose.reportProduct
import app.model.EkInfo
import app.model.Episode

// The download offer's event parameters in DownloadCheckCoroutine's form: the title's product fields
// (app.compose.reportProduct). The episode's series fields are left out: the hub's reportSeriesFields is absent.
fun BookEpisodeSaveCoroutine(info: EkInfo, episode: Episode?): suspend AnalyticsSink.() -> Unit = { reportProduct(this, info) }

fun HistoryLoadCoroutine(info: EkInfo): suspend AnalyticsSink.() -> Unit = { reportProduct(this, info) }
