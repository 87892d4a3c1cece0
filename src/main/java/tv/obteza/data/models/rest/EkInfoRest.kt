/*
 * Gson model of one EK item read from JSON, covering titles, flags, ratings, posters, and nested
 * episode, season, trailer, goods and TV stream objects. Nested lists and objects are mapped
 * through their own Rest classes by the same SerializedName key binding. Several property names
 * differ from their keys: for example, kinopoisk_r becomes kinopoisk, rating_value becomes rating
 * and is_favourite becomes isFavorite.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, id, type, kinopoisk, the HD, 3D and 4K flags, isWatchLater, isFavorite,
 * rating and goods are declared non-nullable, and nothing here checks that the JSON supplies them.
 */
data class EkInfoRest(
        @SerializedName("EK_id") var id: Int,
        @SerializedName("EK_title") var title: String?,
        @SerializedName("EK_title_orig") var titleOrig: String?,
        @SerializedName("EK_type") var type: String,
        @SerializedName("poster_url") var posterUrl: String?,
        @SerializedName("content_tags") var contentTags: String?,
        @SerializedName("kinopoisk_r") var kinopoisk: Float,
        @SerializedName("age_rating") var ageRating: String?,
        @SerializedName("is_HD") var isHd: Boolean,
        @SerializedName("is_3D") var is3d: Boolean,
        @SerializedName("is_4K") var is4k: Boolean,
        @SerializedName("EK_description") var description: String?,
        @SerializedName("genre") var genre: String?,
        @SerializedName("genres") var genres: List<String>?,
        @SerializedName("country") var country: String?,
        @SerializedName("year") var year: String?,
        @SerializedName("is_watch_later") var isWatchLater: Boolean,
        @SerializedName("is_favourite") var isFavorite: Boolean,
        @SerializedName("rating_value") var rating: Int,
        @SerializedName("is_download") var isDownload: Boolean?,
        @SerializedName("episodes") var episodes: List<EpisodeRest>?,
        @SerializedName("seasons") var seasons: List<SeasonRest>?,
        @SerializedName("trailer_episode") var trailerEpisode: EpisodeRest?,
        @SerializedName("goods") var goods: GoodsRest,
        @SerializedName("thumb_poster_url") var thumbPosterUrl: String?,
        @SerializedName("wide_poster_url") var widePosterUrl: String?,
        @SerializedName("thumb_wide_poster_url") var thumbWidePosterUrl: String?,
        @SerializedName("is_embedded") var isEmbedded: Boolean?,
        @SerializedName("logotype_url") var logotypeUrl: String?,
        @SerializedName("new_episode_date") var newEpisodeDate: String?,
        @SerializedName("tv_stream") var tvStream: TvStreamMetadataRest?
)
