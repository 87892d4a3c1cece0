package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// A stored content card screen (app.model.BravoRio): the card, its selected episode and season, similar titles and actors.
open class BravoRioRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var ekInfo: EkInfoRealm? = null
    var selectedEpisodeId: Int = 0
    var selectedSeasonId: Int = 0
    var similar: RealmList<EkMetadataRealm> = realmListOf()
    var actors: RealmList<RoleActorRealm> = realmListOf()
}
