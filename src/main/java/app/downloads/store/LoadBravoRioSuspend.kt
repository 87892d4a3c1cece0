/*
 * Reads one stored screen record by id and builds a BravoRio model from it, its linked title, its
 * similar titles and its actors. A missing record or a missing title link throws NotFoundException
 * instead of returning null.
 */
package app.downloads.store

import app.data.mapper.toRoleActorModel
import app.data.mapper.toEkInfoModel
import app.data.mapper.toEkMetadataModel
import app.errors.NotFoundException
import app.model.EkMetadata
import app.model.BravoRio
import app.model.RoleActor
import app.text.StringFormatter
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.BravoRioRealm

class LoadBravoRioSuspend(private val repository: ContextRealmStore, private val screenId: Int) {
    suspend operator fun invoke(): BravoRio {
        // The id is bound as the $0 argument, and first().find() yields null when no record has
        // this id, which leads to the outer throw.
        val realm: BravoRioRealm? = repository.realm().query(BravoRioRealm::class, "id == $0", screenId)
            .first().find()
        if (realm != null) {
            val id = realm.id
            var ekInfoRealm: EkInfoRealm? = realm.ekInfo
            // A screen record without its title link also counts as not found, but its message
            // holds no id.
            if (ekInfoRealm != null) {
                val ekInfo = ekInfoRealm.toEkInfoModel()
                val selectedEpisodeId = realm.selectedEpisodeId
                val selectedSeasonId = realm.selectedSeasonId
                // Similar titles and actors keep the order of the stored lists.
                val similar: List<EkMetadata> = realm.similar.map { item -> item.toEkMetadataModel() }
                val actors: List<RoleActor> = realm.actors.map { actor -> actor.toRoleActorModel() }
                return BravoRio(id, ekInfo, selectedEpisodeId, selectedSeasonId, similar, actors)
            } else throw NotFoundException("EkInfo == null")
        } else throw NotFoundException("${StringFormatter.formatIdMessage(screenId, "BravoRio: ", " not found")}")
    }
}
