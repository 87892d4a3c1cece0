package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

// One filter of a FilterGroupRealm, with the fields of app.model.Filter.
open class FilterRealm : RealmObject {
    var id: Int = 0
    var title: String = ""
    var value: String? = null
    var value2: String? = null
    var rules: String? = null
    var isSelected: Boolean = false
}
