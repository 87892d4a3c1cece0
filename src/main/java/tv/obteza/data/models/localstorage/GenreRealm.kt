/*
 * Stores a genre in Realm, with its name serving as primary key.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class GenreRealm : RealmObject {
    @PrimaryKey
    var name: String = ""
}
