package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.EkInfo
import app.model.Episode

// The download offer's event parameters as the block DownloadCheckCoroutine hands to the event logger: the first
// commit's AnalyticsSink.BookEpisodeSaveCoroutine / HistoryLoadCoroutine (product fields, then series fields).
fun BookEpisodeSaveCoroutine(info: EkInfo, episode: Episode?): suspend AnalyticsSink.() -> Unit =
    { this.BookEpisodeSaveCoroutine(info, episode) }

fun HistoryLoadCoroutine(info: EkInfo): suspend AnalyticsSink.() -> Unit = { this.HistoryLoadCoroutine(info) }
