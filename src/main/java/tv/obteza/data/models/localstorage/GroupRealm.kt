/*
 * Stores in Realm a role type paired with its list of EkMetadataRealm films.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class GroupRealm : RealmObject {
    var roleType: String = ""
    var films: RealmList<EkMetadataRealm> = realmListOf()
}
