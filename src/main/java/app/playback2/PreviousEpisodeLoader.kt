/*
 * Finds the episode before the current one, returning null on any failure. load reads the page for
 * episodeId, fetching and storing it when it is missing. findPrevious then picks the prior
 * non-announced episode in the same list. For a TVShow at the start of a season, it takes the last
 * episode of the previous season and fetches that season's episodes when none are cached.
 */
package app.playback2

import account.MediaHelper
import app.errors.NotFoundException
import app.model.EkInfo
import app.model.Episode
import app.model.Season
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviousEpisodeLoader(
    private val playbackController: PlayerPresenter,
    private val episodeId: Int,
    private val seasonId: Int,
) {

    /**
     * Set in findPrevious so the fallback fetch can read the previous season's id.
     */
    private var previousEpisode: Season? = null

    suspend fun load() = try {
        val q = playbackController.contentRepository.run {
            try {
                loadPage(episodeId)
            } catch (e: NotFoundException) {
                fetchAndStore(episodeId)
                loadPage(episodeId)
            }
        }
        findPrevious(q)
    } catch (_: Throwable) {
        null
    }

    private suspend fun findPrevious(q: EkInfo): Episode? {
        val goods = q.goods
        // Previews never have a previous episode.
        if (goods.isPreview) return null
        val episode = MediaHelper.findEpisodeById(q, seasonId) ?: return null

        val s = MediaHelper.findSeasonByEpisodeId(q, episode.id)
        val isFilm = q.type == "SFilm"
        // Films use the flat list and TVShows the season holding the current episode; any other
        // type gets an empty list.
        val episodes = when {
            isFilm -> q.episodes
            q.type == "TVShow" -> q.seasons.firstOrNull { s != null && it.id == s.id }?.episodes ?: emptyList()
            else -> emptyList()
        }.filter { !it.isAnnounce }

        // This is -1 when there is no current episode or it is not in the list; with ids [4,7,9]
        // and current 7 it is 1, so episode 4 is returned.
        val indexOfCurrent = playbackController.currentEpisode?.id
            .let { episodes.map { episode -> episode.id }.indexOf(it) }

        if (indexOfCurrent == -1) return null
        if (indexOfCurrent > 0) return episodes[indexOfCurrent -1]

        if (q.type == "TVShow") {
            // No previous season exists at index 0 or when the season is not found.
            val current = q.seasons.indexOf(s)
            return if (current == -1) null
            else if (current == 0) null
            else q.seasons[current - 1].also { previousEpisode = it }
                .takeIf { it.episodes.isNotEmpty() }?.episodes?.lastOrNull()
                ?: kotlin.run {
                    // The previous season has no episodes cached yet: load them first
                    playbackController.contentInteractor.fetchSeason(episodeId, previousEpisode!!.id)
                    withContext(Dispatchers.IO) {
                        playbackController.contentRepository.loadSeasonEpisodes(
                            episodeId,
                            previousEpisode!!.id
                        )
                    }.lastOrNull()
                }
        } else return null
    }

}
