/*
 * Loads one stored episode by id and maps it to the Episode model, throwing NotFoundException when
 * no episode matches.
 */
package app.downloads.store

import app.data.mapper.toEpisodeModel
import app.errors.NotFoundException
import app.model.Episode
import app.text.StringFormatter
import tv.obteza.data.models.localstorage.EpisodeRealm

class LoadEpisodeSuspend(private val repository: ContextRealmStore, private val id: Int) {
    suspend operator fun invoke(): Episode {
        val realm: EpisodeRealm? = repository.realm().query(EpisodeRealm::class, "id == $0", id)
            .first().find()
        // Null means no match, and the message names the id.
        if (realm != null) {
            return realm.toEpisodeModel()
        } else throw NotFoundException("${StringFormatter.formatIdMessage(id, "Episode: ", " not found")}")
    }
}
