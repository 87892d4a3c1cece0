package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// A rec block's metadata: "id" is the primary key, "rules" a list of strings.
open class BrineVikMetadataRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var posterUrl: String = ""
    var rules: RealmList<String> = realmListOf()
}
