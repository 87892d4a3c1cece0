/*
 * Persists an item's title, poster URL, type and package id in Realm, one object per unique id.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class DownloadedEkInfoRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var posterUrl: String = ""
    var type: String = ""
    /**
     * Starts at -1 rather than 0 when no package id is set.
     */
    var packageId: Int = -1
}
