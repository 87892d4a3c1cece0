package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// The sign-in data (address, abonent, phone) in source form; the compiled form's accessors and
// schema companion are the Realm plugin's work.
open class AuthorizeDataRealm : RealmObject {

    /**
     * Unmanaged instances start at -1. Because id is the primary key, any objects saved without
     * assigning it all carry the same key, -1.
     */
    @PrimaryKey
    var id: Int = -1

    var login: String? = null

    var password: String? = null

    var city: CityRealm? = null

    var street: StreetRealm? = null

    var house: String? = null

    var flat: String? = null

    var phone: String? = null

    var abon: AbonRealm? = null

    /**
     * Unmanaged instances start as true, unlike isNumberInZalviRex, which starts as false.
     */
    var isZalviRexUser: Boolean = true

    var isNumberInZalviRex: Boolean = false

    /**
     * Stored as an integer property and read back without narrowing, so the full Long range
     * round-trips, unlike id.
     */
    var smsReceived: Long = 0L
}
