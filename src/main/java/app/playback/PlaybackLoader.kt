/*
 * Starts playback of a downloaded episode for PlayerViewModel. It resolves the release, season and
 * episode from the repositories, decides a start position, configures the player on the main
 * thread and publishes a PlayerData state with previous/next button states. The neighbour lookups
 * run on the IO dispatcher, and analytics is sent in its own try so its failures cannot block
 * playback. Any other failure except cancellation is logged and emitted as PlayerError, and a
 * DismissEvent follows two seconds later.
 */
package app.playback

import account.MediaHelper
import android.net.Uri
import android.util.Log
import app.analytics.core.EventLogger
import app.analytics.LoggingBlock
import app.analytics.PlayerErrorLogger
import core.AppUtils
import episode.state.EpisodeButtonState as ButtonState
import app.model.ReleaseType
import app.player.state.PlayerData
import app.player.state.PlayerError
import app.player.state.DismissEvent
import app.subscription.DownloadFileNames
import info.zalvirex.btv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val TAG = "PlayerViewModel"

// Загрузка данных эпизода, конфигурация плеера, запуск воспроизведения
suspend fun PlayerViewModel.playbackLoader(seasonId: Int, episodeId: Int, isOffline: Boolean) {
    // selectedSeason must be stored first, because previousItemLookup finds the season through it
    // rather than through a parameter.
    selectedSeason = seasonId
    selectedEpisode = episodeId
    try {
        // Найти релиз, сезон и эпизод
        val ekInfo = checkNotNull(releaseRepository.getDownloadedRelease(episodeId))
        val season = checkNotNull(releaseRepository.getAllEntries().find { it.id == seasonId }) { "DownloadedEkInfo not found" }
        val episode = checkNotNull(DownloadFileNames.findEpisode(season, episodeId)) { "DownloadedEpisode not found" }
        val goods = packageRepository.loadPage(season.packageId).goods
        var position: Int = ekInfo.position
        // Since && binds tighter than ||, this reads as (watched over 90%) or (paid episode on a
        // preview package whose status is neither confirmed nor cancelled). For example, position
        // 950 of duration 1000 gives 0.95 and playback restarts from zero, while the duration
        // check keeps a zero duration from counting as watched.
        if (ekInfo.duration > 0 &&
            ekInfo.position.toFloat() / ekInfo.duration > 0.9f || // Эпизод досмотрен до конца
            !episode.isFree && goods.isPreview && // Если эпизод за деньги, при этом услуга в статусе превью
            !listOf("confirmed", "cancelled").contains(goods.status)
        ) {
            position = 0 // Начинаем смотреть с начала
        }
        // Запуск на главном потоке с вычисленной позицией
        withContext(Dispatchers.Main) {
            player!!.drmExtra = ekInfo.drmExtra
            setupVideoPlayer(player!!, Uri.parse(ekInfo.url), position, true, null, ekInfo.ekTitle)
        }
        // Analytics is isolated so that any failure is swallowed and the playback state is still
        // published; the event carries the stored position, not the possibly reset one.
        try {
            val ekDetails = contentRepository.loadPage(seasonId)
            EventLogger.logEvent("Загрузки_ЕК_Воспроизведение", LoggingBlock(ekInfo.position, ekDetails, MediaHelper.findEpisodeById(ekDetails, episodeId)))
        } catch (e: Throwable) {}
        val hintText = R.string.playback_start_from_cache
        // Загрузить данные о предыдущем и следующем эпизоде
        val previous = withContext(Dispatchers.IO) { previousItemLookup(episodeId) }
        val next = withContext(Dispatchers.IO) { FindNextItemCoroutine(this@playbackLoader, episodeId)(this) }
        // Определить состояния кнопок "Предыдущий" и "Следующий"
        val (prevButton, nextButton) =
            if (season.type == "Film") { // Для фильмов
                // Films get all-false button states; series set the first flag to true and the
                // second only when a previous or next item was found.
                Pair(ButtonState(false, false), ButtonState(false, false))
            } else { // Для сериалов
                Pair(ButtonState(true, previous != null), ButtonState(true, next != null))
            }

        // Публикуем состояние для UI
        stateFlow.emit(
            PlayerData(
                seasonId,
                episodeId,
                season.title,
                DownloadFileNames.buildTitle(season, AppUtils.getAppContext(), episodeId),
                hintText,
                ekInfo.type == ReleaseType.PREVIEW,
                prevButton,
                nextButton,
                1,
                playerController = player?.playerController!!,
                videoPlayer = player!!
            )
        )
    } catch (ex: Throwable) {
        // Rethrowing cancellation lets the coroutine stop normally instead of showing an error
        // state.
        if (ex is CancellationException) throw ex
        Log.e(TAG, "init: error", ex)
        try {
            val ekInfo = releaseRepository.getAllEntries().find { it.id == seasonId }
            val episode = if (ekInfo != null) DownloadFileNames.findEpisode(ekInfo, episodeId) else null
            val ekDetails = contentRepository.loadPage(seasonId)
            PlayerErrorLogger.logPlayerError(episode?.position, ekDetails, ex)
        } catch (e: Throwable) {
            // skip
        }
        try {
            stateFlow.emit(PlayerError(ex.localizedMessage ?: "Ошибка воспроизведения"))
            // Keeps the error visible for 2 seconds before closing.
            delay(2000)
            eventChannel.emit(DismissEvent)
        } catch (e: Throwable) {
            Log.e(TAG, "error playback: error", e)
        }
    }
}
