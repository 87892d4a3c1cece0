/*
 * Picks the episode to play next in release ekId, or returns null. It loads the release page and
 * uses epId to choose the season. It then returns the next non-announce episode after the
 * presenter's current episode, or for TV shows the first episode of the following season. Any
 * thrown error yields null.
 */
package app.playback2

import account.MediaHelper
import app.errors.NotFoundException
import app.model.EkInfo
import app.model.Episode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadNextEpisodeCoroutine(
    playerPresenter: PlayerPresenter,
    ekId: Int,
    epId: Int
): Episode? {
    return try {
        val ekInfo: EkInfo
        playerPresenter.contentRepository.run {
            // A NotFoundException from the first load triggers one fetch-and-store and a retry. A
            // second failure falls to the outer catch and returns null.
            ekInfo = try {
                loadPage(ekId = ekId)
            } catch (e: NotFoundException) {
                fetchAndStore(ekId = ekId)
                loadPage(ekId = ekId)
            }
        }
        if (ekInfo.goods.isPreview == true) return null
        val currentEpisode =
            MediaHelper.findEpisodeById(ekInfo = ekInfo, episodeId = epId) ?: return null
        val currentSeason =
            MediaHelper.findSeasonByEpisodeId(ekInfo = ekInfo, episodeId = currentEpisode.id)

        val isSFilm = ekInfo.type == "SFilm"
        val ekSeasons = ekInfo.seasons
        val episodes: List<Episode> = when {
            isSFilm -> ekInfo.episodes
            ekInfo.type == "TVShow" -> ekSeasons
                .find { it.id == currentSeason?.id }?.episodes
                ?: emptyList()

            else -> emptyList()
        }
        // skip episodes flagged as announces
        val playableEpisodes = episodes.filter { !it.isAnnounce }

        // The position comes from the presenter's current episode, not from epId, and a null
        // current id gives -1. For example, ids [4, 7, 9] with current 7 give index 1, so episode
        // 9 is returned.
        val episodeIndex = playableEpisodes.map { it.id }.indexOf(playerPresenter.currentEpisode?.id)
        // is episode in the list?
        if (episodeIndex == -1) return null

        // is not last?
        if (episodeIndex < playableEpisodes.size - 1) {
            return playableEpisodes[episodeIndex + 1]
        }

        // only TV shows continue with the next season
        if (ekInfo.type != "TVShow") return null

        // A null currentSeason, or one not held in seasons, gives -1 and therefore null.
        val seasonIndex = ekSeasons.indexOf(currentSeason)
        if (seasonIndex == -1) return null
        // is current season last?
        if (seasonIndex == ekSeasons.size - 1) return null

        val season = ekSeasons[seasonIndex + 1]
        // An empty next season is fetched first, then its episodes are read on the IO dispatcher.
        // If that read is still empty, firstOrNull returns null.
        val seasonEpisodes = season.episodes.ifEmpty {
            playerPresenter.contentInteractor.fetchSeason(ekId, season.id)
            withContext(Dispatchers.IO) {
                playerPresenter.contentRepository.loadSeasonEpisodes(ekId, season.id)
            }
        }

        seasonEpisodes.firstOrNull()
    } catch (e: Throwable) {
        null
    }
}
