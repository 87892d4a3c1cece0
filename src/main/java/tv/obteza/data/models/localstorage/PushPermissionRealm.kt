package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

// A push permission of a ProfileRealm; a null name or title reads back as empty.
open class PushPermissionRealm : RealmObject {
    var id: Int = 0
    var name: String? = null
    var title: String? = null
    var isActive: Boolean = false
}
