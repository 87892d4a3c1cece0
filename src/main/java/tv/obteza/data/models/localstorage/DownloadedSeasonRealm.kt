/*
 * Realm record of a downloaded season, unique by its primary key id.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

public class DownloadedSeasonRealm() : RealmObject {
    @PrimaryKey
    public var id: Int = 0

    /**
     * Indexed so that Realm queries filtering by ekId run faster.
     */
    @Index
    public var ekId: Int = 0

    public var number: Int = 0
}
