/*
 * Picks what to show after an episode, emits it and returns true only when a state was emitted.
 * One path offers the pending series as ObserveEventsContinuation after several guards. The other
 * builds a FiltersViewModel announcement from the page and its sticker items. Each path logs an
 * analytics event before emitting.
 */
package app.tvshows

import account.MediaHelper
import app.analytics.PlayerErrorLogger
import app.analytics.SimilarBooksCoroutine
import app.analytics.TooltipApi26Helper
import app.download4.LoadPageCoroutine
import app.download4.ReadNewSeriesDialogFlagContinuation
import app.episode.QuadeVex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun ShowViewModel.showRefreshJob(): Boolean {
    if (dataRepository.refresh().isZalviRex) return false
    val p = player ?: return false
    // The series path is taken when a series is pending, p.ConfigUtils() is false, or the state
    // already holds a FiltersViewModel.
    if (pendingSeries != null || !withContext(Dispatchers.Main) { p.ConfigUtils() } || state.value is FiltersViewModel) {
        // Without a pending series there is nothing to offer instead of the announcement
        if (pendingSeries == null) return false
        if (withContext(Dispatchers.IO) { app.download4.ReadNewSeriesDialogFlagContinuation() }) return false
        // This also returns false when ObserveEventsContinuation is already the current state, so
        // it is not emitted twice.
        if (!withContext(Dispatchers.Main) { p.AutoScrollController() } || state.value is ObserveEventsContinuation) return false
        val ek = restStorage.loadPage(showId)
        PlayerErrorLogger.log(
            "Плеер_Еще_Серия_Открыл",
            params = TooltipApi26Helper(ek, MediaHelper.findEpisodeById(ek, episodeNumber), null)
        )
        screenState.emit(ObserveEventsContinuation)
        return true
    }
    return try {
        val ek = restStorage.loadPage(showId)
        // A failed sticker load becomes an empty list, so the announcement still shows with zero
        // stickers.
        val eps = try {
            withContext(Dispatchers.IO) { app.download4.LoadPageCoroutine(showId) }
        } catch (e: Throwable) {
            emptyList()
        }
        // The rating label is null when the rating is zero or less, and a rating of 8 formats as
        // "8.0".
        val stickers = eps.map { ep ->
            QuadeVex(
                ep.ekId,
                ep.posterUrl,
                ep.stickerImageUrl,
                ep.kinopoiskR.takeIf { it > 0f }?.let { String.format(Locale.US, "%.1f", it) }
            )
        }
        val ep = MediaHelper.findEpisodeById(ek, episodeNumber)
        PlayerErrorLogger.log(
            "Плеер_Анонс_Открыл",
            params = SimilarBooksCoroutine(stickers.size, null, ek, ep)
        )
        val date = ek.newEpisodeDate?.let { dateFormat.format(it) }
        val item = FiltersViewModel(date, stickers)
        screenState.emit(item)
        true
    } catch (e: Throwable) {
        false
    }
}
