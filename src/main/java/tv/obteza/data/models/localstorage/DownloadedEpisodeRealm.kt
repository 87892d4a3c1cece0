package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

// A downloaded episode. seasonId -1 marks an episode that belongs to no season.
open class DownloadedEpisodeRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    @Index
    var ekId: Int = 0
    var epId: Int = 0
    var seasonId: Int = -1
    var size: Int = 0
    var orderNumber: Int = 0
    var position: Int = 0
    var title: String = ""
    var posterUrl: String = ""
    var isFree: Boolean = false
}
