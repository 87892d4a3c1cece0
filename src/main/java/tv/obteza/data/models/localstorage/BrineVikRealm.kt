package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// A stored rec block of a screen (app.model.BrineVik); its items are containers, one model each.
open class BrineVikRealm : RealmObject {
    var id: Int = 0
    var title: String = ""
    var type: String = ""
    var ekCount: Int = 0
    var items: RealmList<BrineVikContainerRealm> = realmListOf()
}

// Source form of BrineVikMetadataRealm.kt (its compiled form, out of the build): "id" is the
// primary key, "rules" a list of strings.
open class BrineVikMetadataRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var posterUrl: String = ""
    var rules: RealmList<String> = realmListOf()
}
