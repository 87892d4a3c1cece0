/*
 * Persists one item's display metadata, image URLs, ratings, linked genres and countries, a paging
 * cursor and a playback duration and position as a Realm object keyed by id.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class EkMetadataContinueRealm : RealmObject {
    /**
     * Realm primary key, so at most one stored object exists per id value.
     */
    @PrimaryKey
    var id: Int = 0

    var ekType: String = ""

    var newEpisodesCount: Int = 0

    var posterUrl: String = ""

    var widePosterUrl: String = ""

    var widePreviewUrl: String = ""

    var wideBackUrl: String = ""

    var thumbPosterUrl: String = ""

    var thumbWidePosterUrl: String = ""

    var thumbWidePreviewUrl: String = ""

    var thumbWideBackUrl: String = ""

    var thumbBannerUrl: String = ""

    var ekTitle: String = ""

    var kinopoiskR: Float = 0f

    var ratingValue: Int = 0

    var recReason: String = ""

    var genre: String = ""

    var year: String = ""

    var stickerImageUrl: String = ""

    var genres: RealmList<GenreRealm> = realmListOf()

    var countries: RealmList<CountryRealm> = realmListOf()

    var cursor: String = ""

    /**
     * Defaults to true, so a record stored without paging data reads as having no further page.
     */
    var isLastPage: Boolean = true

    var duration: Int = 0

    var position: Int = 0

    /**
     * Nullable, so a missing episode or season stays distinct from zero.
     */
    var episodeNumber: Int? = null

    var seasonNumber: Int? = null
}
