package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * One title in a list (feeds, collections, history, search results). isLastPage and cursor are
 * var so a page's flags can be copied onto its items after parsing.
 */
data class EkMetadataRest(
    @SerializedName("EK_id") val id: Int?,
    @SerializedName("EK_type") val ekType: String?,
    @SerializedName("new_episodes_count") val newEpisodesCount: Int?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("wide_poster_url") val widePosterUrl: String?,
    @SerializedName("wide_preview_url") val widePreviewUrl: String?,
    @SerializedName("wide_back_url") val wideBackUrl: String?,
    @SerializedName("thumb_poster_url") val thumbPosterUrl: String?,
    @SerializedName("thumb_wide_poster_url") val thumbWidePosterUrl: String?,
    @SerializedName("thumb_wide_preview_url") val thumbWidePreviewUrl: String?,
    @SerializedName("thumb_wide_back_url") val thumbWideBackUrl: String?,
    @SerializedName("thumb_banner_url") val thumbBannerUrl: String?,
    @SerializedName("EK_title") val ekTitle: String?,
    @SerializedName("kinopoisk_r") val kinopoiskR: Float?,
    @SerializedName("rating_value") val ratingValue: Int?,
    @SerializedName("rec_reason") val recReason: String?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("sticker_image_url") val stickerImageUrl: String?,
    @SerializedName("genres") val genres: List<String>?,
    @SerializedName("countries") val countries: List<String>?,
    @SerializedName("cursor") var cursor: String?,
    @SerializedName("is_last_page") var isLastPage: Boolean?
)
