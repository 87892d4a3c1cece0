package app.auth2

import account.MediaHelper
import app.download4.RestStorageFacade
import app.model.Episode

/** A title's episodes by season (absent in the shrunk build), read through RestStorageFacade's smallest form (from the backend). */
class SeasonRepository(private val contentRepository: RestStorageFacade) {
    suspend fun getEpisode(ekId: Int, epId: Int): Episode? = MediaHelper.findEpisodeById(contentRepository.loadPage(ekId), epId)

    /** Loads the title again for a season whose episodes it lacked. */
    suspend fun fetchSeason(ekId: Int, seasonId: Int) = contentRepository.fetchAndStore(ekId)
}
