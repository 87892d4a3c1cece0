package app.download

import android.content.Context
import app.analytics.GiftRepository
import app.analytics.HistorySaveCoroutine
import app.analytics.SeasonStatsCoroutine
import app.model.NotFoundException
import app.util3.CommonUtils
import kotlinx.coroutines.runBlocking

internal suspend fun downloadClickContinuation(host: DownloadListController, seasonId: Int, episodeId: Int?, context: Context) {
    // A missing page is refreshed once and then loaded again
    val info = try {
        host.repository.loadPage(seasonId)
    } catch (e: NotFoundException) {
        host.repository.refreshPage(seasonId)
        // If this second load also fails, the exception reaches the caller.
        host.repository.loadPage(seasonId)
    }
    val seasons = info.seasons
    val selected = host.selectEpisodeIds(info, episodeId)
    // A season is looked up only when an episode id was given.
    val season = if (episodeId != null) seasons.find { it.id == episodeId } else null
    // The season event is logged on a match, otherwise the general one.
    if (season != null) GiftRepository.instance.logEvent("ЕК_Скачать_Сезон_Нажал", block = SeasonStatsCoroutine(info, season, context, null))
    else GiftRepository.instance.logEvent("ЕК_Скачать_Нажал", block = HistorySaveCoroutine(info, null, null))
    runBlocking {
        // Downloads start only after the event is logged.
        startDownloadContinuation(host, context, seasonId, selected)
    }
}
