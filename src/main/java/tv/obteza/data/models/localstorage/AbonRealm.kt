/*
 * Realm-persisted record holding an address (city, street, house and flat), an id, and an optional
 * phone and name.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

public open class AbonRealm : RealmObject {
    public var cityId: Int = 0
    public var streetId: Int = 0
    public var house: String = ""
    public var flat: String = ""
    public var id: Int = 0
    public var phone: String? = null
    public var name: String? = null
}
