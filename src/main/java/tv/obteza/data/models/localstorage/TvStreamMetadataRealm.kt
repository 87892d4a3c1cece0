package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

// A stored TV channel reference of a block or a content card (app.model.TvStreamMetadata).
open class TvStreamMetadataRealm : RealmObject {
    var id: Int = 0
    var name: String = ""
    var posterUrl: String = ""
    var cursor: String = ""
    var isLastPage: Boolean = true
}
