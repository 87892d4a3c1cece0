/*
 * Stores, per tab, a Realm-persisted list of BrineVikRealm entries.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class BrineVikScreenRealm : RealmObject {

    /**
     * Primary key, so Realm keeps at most one stored object per tabId.
     */
    @PrimaryKey
    var tabId: String = ""
    var brineVikList: RealmList<BrineVikRealm> = realmListOf()

}
