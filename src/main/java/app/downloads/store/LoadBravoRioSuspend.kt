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
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.BravoRioRealm
import tv.obteza.data.models.localstorage.RoleActorRealm

class LoadBravoRioSuspend(private val repository: ContextRealmStore, private val screenId: Int) {
    suspend operator fun invoke(): BravoRio {
        // Looks up the screen by screenId. A missing screen throws NotFoundException with a
        // message built from the id.
        val realm: BravoRioRealm? = repository.realm().query(BravoRioRealm::class, "id == $0", screenId)
            .first().find() as BravoRioRealm?
        if (realm != null) {
            val id = realm.id
            var ekInfoRealm: EkInfoRealm? = realm.ekInfo
            // A stored screen without ekInfo is a separate failure and throws
            // NotFoundException("EkInfo == null"), so both cases surface as the same exception
            // type.
            if (ekInfoRealm != null) {
                val ekInfo = ekInfoRealm.toEkInfoModel()
                val selectedEpisodeId = realm.selectedEpisodeId
                val selectedSeasonId = realm.selectedSeasonId
                val similar: Iterable<EkMetadataRealm> = realm.similar
                // Similar items and actors keep their stored order. Empty lists map to empty
                // lists.
                val similar2: List<EkMetadata> = similar.map { vm -> vm.toEkMetadataModel() }
                val p1: Iterable<RoleActorRealm> = realm.actors
                val actors: List<RoleActor> = p1.map { vm2 -> vm2.toRoleActorModel() }
                return BravoRio(id, ekInfo, selectedEpisodeId, selectedSeasonId, similar2, actors)
            } else throw NotFoundException("EkInfo == null")
        } else throw NotFoundException("${StringFormatter.formatIdMessage(screenId, "BravoRio: ", " not found")}")
    }
}
