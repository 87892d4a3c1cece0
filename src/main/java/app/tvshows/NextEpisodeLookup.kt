/*
 * Finds the episode after a given one within its list. For type SFilm that is the whole episode
 * list, for TVShow the season holding the episode, and otherwise nothing.
 */
package app.tvshows

import account.MediaHelper
import app.model.Episode

suspend fun ShowViewModel.nextEpisodeLookup(showId: Int, episodeNumber: Int): Episode? {
    val ekInfo = restStorage.loadPage(showId)
    val currentEpisode = MediaHelper.findEpisodeById(ekInfo, episodeNumber) ?: return null
    val episodesList = when (ekInfo.type) {
        "SFilm" -> ekInfo.episodes
        "TVShow" -> MediaHelper.findSeasonByEpisodeId(ekInfo, episodeNumber)?.episodes ?: emptyList()
        else -> emptyList()
    }
    // indexOf gives -1 when the episode is absent, so null results. Of three episodes, index 1
    // returns the third, while index 2 is last and returns null.
    return episodesList.indexOf(currentEpisode).takeIf { it >= 0 && it != episodesList.size - 1 }
        ?.let { idx -> episodesList[idx + 1] }
}
