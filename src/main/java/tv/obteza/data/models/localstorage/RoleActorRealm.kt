package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

// A stored actor role (app.model.RoleActor); roleType holds the ActorRole name.
open class RoleActorRealm : RealmObject {
    var id: Int = 0
    var photoUrl: String = ""
    var actorName: String = ""
    var actorOrigName: String = ""
    var roleName: String = ""
    var roleType: String? = null
    var isFavorite: Boolean = false
}
