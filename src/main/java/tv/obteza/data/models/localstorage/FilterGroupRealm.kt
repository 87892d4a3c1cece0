/*
 * Stores a titled group of filters in Realm, keyed by integer id, holding an ordered FilterRealm
 * list.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

public class FilterGroupRealm : RealmObject {
    /**
     * Ids must be unique, so groups left at the default 0 collide.
     */
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var items: RealmList<FilterRealm> = realmListOf()
}
