/*
 * Loads a release and one of its episodes for the player, starts playback on the main thread, then
 * builds and emits the player screen state. This extension on PlayerPresenter stores the season
 * and episode numbers, current release and episode on the presenter. It then reads repositories
 * for the release page, stream, download state, neighbouring episodes and recommendations. After
 * emitting a PlayerUiState it wires the next-episode controller. Any failure other than
 * cancellation is logged and passed to onLoadError.
 */
package app.playback2

import account.MediaHelper
import app.config.AppConfig
import app.episode.EpisodeItem
import app.episode.RecommendationItem
import app.model.DownloadState
import app.model.StreamType
import app.playerui.NavigationButtonState
import app.playerui.PlayerUiState
import app.errors.NotFoundException
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When restorePosition is false, resumePosition is cleared. When includeKinopoiskRating is false,
 * fetchAndStore runs before the page is read.
 */
suspend fun PlayerPresenter.loadPlaybackCoroutine(restorePosition: Boolean, seasonId: Int, episodeId: Int, includeKinopoiskRating: Boolean) {
    if (!restorePosition) {
        resumePosition = 0
    }
    // loadNextEpisodeFallback runs only when some time has been watched, and before the new season
    // and episode numbers are stored.
    if (watchedSeconds > 0L) {
        loadNextEpisodeFallback()
    }
    seasonNumber = seasonId
    episodeNumber = episodeId
    try {
        // A NotFoundException gets one more fetchAndStore and loadPage; a second failure reaches
        // the outer catch.
        val release = try {
            if (!includeKinopoiskRating) {
                contentRepository.fetchAndStore(seasonId)
            }
            contentRepository.loadPage(seasonId)
        } catch (e: NotFoundException) {
            // refresh the release and read it again
            contentRepository.fetchAndStore(seasonId)
            contentRepository.loadPage(seasonId)
        }
        currentRelease = release
        // currentEpisode is assigned even when it is null. A null match then throws, so the error
        // path handles it.
        val episode = MediaHelper.getBestMatchingPackageOrSeries(release, episodeId)
        currentEpisode = episode
        if (episode == null) {
            throw IllegalArgumentException()
        }
        val stream = streamRepository.loadStream(seasonId, episodeId)
        // start from the beginning when almost watched or when the release is not available
        var startPosition = episode.position
        // Example: position 950 of duration 1000 gives 0.95, which is above 0.9, so playback
        // restarts at 0. A duration of 0 skips the ratio, which avoids dividing by zero.
        if (episode.duration > 0 && startPosition.toFloat() / episode.duration > 0.9f) {
            startPosition = 0
        } else {
            val goods = release.goods
            // Also restart at 0 when neither goods nor episode is free, goods is a preview, and
            // its status is neither "confirmed" nor "cancelled".
            if (!goods.isFree && !episode.isFree && goods.isPreview && !listOf("confirmed", "cancelled").contains(release.goods.status)) {
                startPosition = 0
            }
        }
        withContext(Dispatchers.Main) {
            startPlayback(stream, episode, startPosition, includeKinopoiskRating, release, seasonId)
        }
        val download = downloadRepository.getDownload(episodeId)
        // A missing download counts as playback from the internet.
        val messageRes = if (download?.state == DownloadState.DOWNLOADED) {
            R.string.playback_start_from_cache
        } else {
            R.string.playback_start_from_internet
        }
        val previousEpisode = withContext(Dispatchers.IO) { findPreviousEpisode(seasonId, episodeId) }
        val nextEpisode = withContext(Dispatchers.IO) { findNextEpisode(seasonId, episodeId) }
        // Films get (false, false) for both buttons. For other types, the second flag shows
        // whether a neighbouring episode exists.
        val (previousButton, nextButton) = if (release.type == "Film") {
            Pair(NavigationButtonState(false, false), NavigationButtonState(false, false))
        } else {
            Pair(NavigationButtonState(true, previousEpisode != null), NavigationButtonState(true, nextEpisode != null))
        }
        val resultType = release.type
        // Only "SFilm" uses the release episodes, and only "TVShow" uses the season holding the
        // current episode. Every other type gets an empty list.
        val episodes = when {
            resultType == "SFilm" -> release.episodes
            resultType == "TVShow" -> MediaHelper.getSeason(release, episode.id)?.episodes ?: emptyList()
            else -> emptyList()
        }
        val releasedEpisodes = episodes.filter { !it.isAnnounce }
        val currentSeasonNumber = MediaHelper.getSeason(release, episode.id)?.number
        val episodeItems = releasedEpisodes.map {
            val progress = if (it.duration > 0) {
                // Progress is clamped to 0..1; for example, position 1200 of 1000 gives 1.0.
                min(1.0f, max(0.0f, it.position.toFloat() / it.duration))
            } else {
                0.0f
            }
            EpisodeItem(seasonId, it.id, it.number, it.title, progress, it.id == episode.id, it.isFree, false, false, false, false)
        }
        // recommendations are optional: any failure leaves the list empty
        val recommendations = try {
            withContext(Dispatchers.IO) { releaseRepository.loadRecommendations(seasonId) }.map {
                // Locale.US keeps a dot as the decimal mark, so 8.0 becomes "8.0". A rating of
                // zero or below gives null.
                val rating = if (it.rating > 0.0f) String.format(Locale.US, "%.1f", it.rating) else null
                RecommendationItem(it.id, it.title, it.imageUrl, rating)
            }
        } catch (e: Throwable) {
            emptyList()
        }
        // The !! calls throw when videoPlayer or its controller is null, and that exception goes
        // to onLoadError.
        playerState.emit(
            PlayerUiState(
                seasonId,
                episodeId,
                release.title,
                MediaHelper.getEpisodeTitle(release, AppConfig.getLanguage(), episodeId),
                messageRes,
                stream.type == StreamType.PREVIEW,
                previousButton,
                nextButton,
                currentSeasonNumber,
                episodeItems,
                recommendations,
                videoPlayer?.playerController!!,
                videoPlayer!!
            )
        )
        val playerController = videoPlayer?.playerController
        if (playerController != null) {
            // The ids and controller are set before observePlayback is launched, so observation
            // sees the current episode.
            nextEpisodeController?.let { controller ->
                controller.seasonId = seasonId
                controller.episodeId = episodeId
                controller.playerController = playerController
                controller.scope.launch { controller.observePlayback() }
            }
        }
        val controller = nextEpisodeController
        // The next callbacks are set only when a next episode exists, but onClose is always set,
        // even without a player controller.
        controller?.onShowNext = if (nextEpisode != null) ({ showNextEpisode() }) else null
        controller?.onPlayNext = if (nextEpisode != null) ({ playEpisode(seasonId, nextEpisode) }) else null
        controller?.onClose = { hideNextEpisode() }
    } catch (e: Throwable) {
        // Cancellation is rethrown so it stops the coroutine instead of being reported as a load
        // error.
        if (e is CancellationException) throw e
        SentryLogcatAdapter.e(tag, "init: error", e)
        onLoadError(e)
    }
}
