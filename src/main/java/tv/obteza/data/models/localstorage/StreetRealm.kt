/*
 * Stores a street in the Realm database, keyed by its unique id.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class StreetRealm : RealmObject {

    @PrimaryKey
    var id: Int = 0

    var name: String? = null

    /**
     * Defaults to 0 when no city is set.
     */
    var cityId: Int = 0
}
