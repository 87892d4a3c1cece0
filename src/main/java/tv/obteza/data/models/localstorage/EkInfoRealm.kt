package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

// A stored content card (app.model.EkInfo); updatedAt is epoch milliseconds.
open class EkInfoRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var titleOrig: String = ""
    var type: String = ""
    var posterUrl: String = ""
    var thumbPosterUrl: String? = null
    var widePosterUrl: String? = null
    var thumbWidePosterUrl: String? = null
    var year: String = ""
    var kinopoisk: Float = 0f
    var ageRating: String = ""
    var isHd: Boolean = false
    var is3d: Boolean = false
    var is4k: Boolean = false
    var description: String = ""
    var genre: String = ""
    var genres: RealmList<RealmString> = realmListOf()
    var contentTags: String = ""
    var newEpisodeDate: Date? = null
    var isWatchLater: Boolean = false
    var isFavorite: Boolean = false
    var rating: Int = 0
    var isDownload: Boolean = false
    var trailerEpisode: EpisodeRealm? = null
    var goods: GoodsRealm? = null
    var isEmbedded: Boolean = false
    var logotypeUrl: String? = null
    var updatedAt: Long? = null
    var tvStream: TvStreamMetadataRealm? = null
    var episodes: RealmList<EpisodeRealm> = realmListOf()
    var seasons: RealmList<SeasonRealm> = realmListOf()
}
