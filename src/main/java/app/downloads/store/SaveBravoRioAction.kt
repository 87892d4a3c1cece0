package app.downloads.store

import app.data.mapper.toEkInfoModel
import app.data.mapper.toEkInfoRealm
import app.data.mapper.toEkMetadataRealm
import app.data.mapper.toRoleActorRealm
import app.model.BravoRio
import app.store.EkInfoStore
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import tv.obteza.data.models.localstorage.BravoRioRealm
import tv.obteza.data.models.localstorage.EkInfoRealm

// Stores a content card's screen (TaskLambda kind 16, moved here): receiver is the screen, argument
// the local card store, and the callback is invoked with the write transaction.
class SaveBravoRioAction(
    private val receiver: Any?,
    private val argument: Any?,
) : (Any?) -> Any? {

    override fun invoke(selectorArg: Any?): Any? {
        val realm = selectorArg as MutableRealm
        val ekInfoClass = EkInfoRealm::class
        val screen = receiver as BravoRio
        val ekInfo = screen.ekInfo

        val existing = realm.query(ekInfoClass, "id == $0", ekInfo.ekId).first().find()
        val stored = existing?.let {
            it.toEkInfoModel()
        }
        val merged = if (stored != null) (argument as EkInfoStore).merge(stored, ekInfo) else ekInfo
        val mergedOk = merged.toEkInfoRealm()

        val screenModel = BravoRioRealm().apply {
            this.id = screen.id
            this.ekInfo = ekInfo.toEkInfoRealm()
            this.selectedEpisodeId = screen.selectedEpisodeId
            this.selectedSeasonId = screen.selectedSeasonId
            val similarList = screen.similar.map { it.toEkMetadataRealm() }.toRealmList()
            this.similar = similarList
            val actorsList = screen.actors.map { it.toRoleActorRealm() }.toRealmList()
            this.actors = actorsList
            // This replaces the unmerged ekInfo assigned above, so the merged value is the one
            // stored.
            this.ekInfo = mergedOk
        }
        realm.copyToRealm(screenModel, UpdatePolicy.ALL)
        return Unit
    }
}
