package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

// A stored rec block of a screen (app.model.BrineVik); its items are containers, one model each.
open class BrineVikRealm : RealmObject {
    var id: Int = 0
    var title: String = ""
    var type: String = ""
    var ekCount: Int = 0
    var items: RealmList<BrineVikContainerRealm> = realmListOf()
}

