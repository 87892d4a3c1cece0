package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// An episode of a SeasonRealm, with the fields of app.model.Episode.
open class EpisodeRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var orderNumber: Int = 0
    var title: String = ""
    var titleOrig: String = ""
    var posterUrl: String = ""
    var duration: Int = 0
    var studios: RealmList<RealmString> = realmListOf()
    var devTypes: RealmList<RealmString> = realmListOf()
    var isWatched: Boolean = false
    var isFree: Boolean = false
    var position: Int = 0
    var watchId: String = ""
    var ekPosterUrl: String = ""
    var isDownload: Boolean = true
    var isAnnounce: Boolean = false
    var posters: RealmList<PosterRealm> = realmListOf()
}
