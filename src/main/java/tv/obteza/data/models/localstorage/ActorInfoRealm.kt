/*
 * Realm-persisted actor record keyed by a numeric id, holding names, photo, life dates, social
 * links, a favorite flag and a list of groups.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class ActorInfoRealm : RealmObject {
    /**
     * Realm allows only one stored actor per id value.
     */
    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var origName: String = ""

    var isFavorite: Boolean = false
    var photoUrl: String = ""

    var birthDate: String = ""
    var deathDate: String = ""
    var twitterUrl: String = ""
    var instagramUrl: String = ""

    /**
     * Starts as an empty list until groups are added.
     */
    var groups: RealmList<GroupRealm> = realmListOf()
}
