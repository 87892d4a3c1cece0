/*
 * Defines a Realm-stored metadata record keyed by integer id, keeping paging state in cursor and
 * isLastPage beside the descriptive fields.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class EkMetadataFreeRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0

    var title: String = ""

    var titleOrig: String = ""

    var type: String = ""

    var posterUrl: String = ""

    var ageRating: Int = 0

    var embeddedUrl: String = ""

    var year: String = ""

    var stickerImageUrl: String = ""

    var partnerLabel: String = ""

    var cursor: String = ""

    /**
     * Defaults to true, so a record saved without paging data reads as the final page.
     */
    var isLastPage: Boolean = true
}
