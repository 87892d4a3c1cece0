/*
 * Realm-stored record of a device id and its connection type.
 */
package tv.obteza.deviceconnect.data.model.realm

import io.realm.kotlin.types.RealmObject

open class DeviceLastControlledRealm : RealmObject {

    var id: String = ""

    var connectionType: String = ""
}
