/*
 * Handles a download tap for a season. It loads the season page, picks the episode ids, logs one
 * of two analytics events, and then starts the downloads through the host's scheduler.
 */
package app.download

import android.content.Context
import app.analytics.HistorySaveCoroutine
import app.analytics.PlayerErrorReporter
import app.analytics.SeasonStatsCoroutine
import app.analytics.core.AnalyticsSink
import app.model.NotFoundException
import app.util3.CommonUtils
import kotlinx.coroutines.runBlocking

internal suspend fun downloadClickContinuation(host: DownloadListController, seasonId: Int, episodeId: Int?, context: Context) {
    // A missing page is refreshed once and then loaded again
    val info = try {
        host.repository.loadPage(seasonId)
    } catch (e: NotFoundException) {
        // This path refreshes through fetchAndStore. If the second loadPage still throws
        // NotFoundException, the exception reaches the caller.
        host.repository.fetchAndStore(seasonId)
        host.repository.loadPage(seasonId)
    }
    val seasons = info.seasons
    val selected = DownloadListController.selectEpisodeIds(host, info, episodeId)
    // With no episodeId no lookup is made, so the season-level event is logged only when an
    // episodeId was given.
    val season = if (episodeId != null) seasons.find { it.id == episodeId } else null
    if (season != null) {
        val params: suspend AnalyticsSink.() -> Unit = { SeasonStatsCoroutine(info, season, context) }
        PlayerErrorReporter.log("ЕК_Скачать_Сезон_Нажал", block = params)
    } else {
        val params: suspend AnalyticsSink.() -> Unit = { HistorySaveCoroutine(info, null) }
        PlayerErrorReporter.log("ЕК_Скачать_Нажал", block = params)
    }
    // Blocks the current thread until startDownloadContinuation returns.
    runBlocking {
        startDownloadContinuation(host, context, seasonId, selected)
    }
}
