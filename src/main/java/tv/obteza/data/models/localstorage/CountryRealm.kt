package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

// A country name of a title, kept in the countries list of the metadata models.
open class CountryRealm : RealmObject {
    var name: String = ""
}
