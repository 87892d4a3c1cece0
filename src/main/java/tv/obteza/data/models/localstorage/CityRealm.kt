package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// A city of the address form; a null name reads back as empty.
open class CityRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var name: String? = null
}
