/*
 * Realm-stored device record keyed by a unique id, with its name.
 */
package tv.obteza.deviceconnect.data.model.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class KnownDeviceRealm : RealmObject {

    @PrimaryKey
    var id: String = ""

    var name: String = ""
}
