package app.download

import android.content.Context
import app.analytics.EkNameAttr
import app.analytics.PlayerErrorReporter
import app.model.NotFoundException
import app.util3.CommonUtils
import kotlinx.coroutines.runBlocking

internal suspend fun downloadClickContinuation(host: DownloadListController, seasonId: Int, episodeId: Int?, context: Context) {
    // A missing page is refreshed once and then loaded again
    val info = try {
        host.repository.loadPage(seasonId)
    } catch (e: NotFoundException) {
        host.repository.fetchAndStore(seasonId)
        // If this second load also fails, the exception reaches the caller.
        host.repository.loadPage(seasonId)
    }
    val seasons = info.seasons
    val selected = DownloadListController.selectEpisodeIds(host, info, episodeId)
    // A season is looked up only when an episode id was given.
    val season = if (episodeId != null) seasons.find { it.id == episodeId } else null
    // The season event is logged on a match, otherwise the general one.
    // Only the title goes with it until SeasonStatsCoroutine and HistorySaveCoroutine are in the build (as DownloadRetrySuspend).
    if (season != null) PlayerErrorReporter.log("ЕК_Скачать_Сезон_Нажал", block = EkNameAttr(info.title, null))
    else PlayerErrorReporter.log("ЕК_Скачать_Нажал", block = EkNameAttr(info.title, null))
    runBlocking {
        // Downloads start only after the event is logged.
        startDownloadContinuation(host, context, seasonId, selected)
    }
}
