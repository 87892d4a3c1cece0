/*
 * Holds one poster image's metadata as a persisted Realm object, defaulting to empty strings and
 * zeros.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

open class PosterRealm : RealmObject {

    var type: String = ""
    var name: String = ""
    var url: String = ""
    var width: Int = 0
    var height: Int = 0
    var orientation: String = ""
}
