package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// A stored TV channel (app.model.TvStream); order keeps the channel list's order.
open class TvStreamRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var order: Int = 0
    var posterUrl: String = ""
    var thumbUrl: String = ""
    var isHd: Boolean = false
    var name: String = ""
    var isLocked: Boolean = false
    var livePosterUrl: String = ""
    var hasArchive: Boolean = false
    var archiveHours: Int = 0
    var description: String = ""
    var isFavorite: Boolean = false
}
