/*
 * Carries one item record as Gson reads it from keys such as "EK_id", "EK_type" and "kinopoisk_r",
 * with title, genre, year, poster and sticker URLs and ratings.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Only id, type, kinopoisk and rating have non-nullable types; the rest are nullable, and every
 * property is var, so it can be reassigned after parsing.
 */
data class QuadeVexRest(
    @SerializedName("EK_id")
    var id: Int,

    @SerializedName("EK_type")
    var type: String,

    @SerializedName("EK_title")
    var title: String?,

    @SerializedName("genre")
    var genre: String?,

    @SerializedName("kinopoisk_r")
    var kinopoisk: Float,

    @SerializedName("year")
    var year: String?,

    @SerializedName("poster_url")
    var posterUrl: String?,

    @SerializedName("thumb_poster_url")
    var thumbPosterUrl: String?,

    @SerializedName("wide_poster_url")
    var widePosterUrl: String?,

    @SerializedName("rating_value")
    var rating: Int,

    @SerializedName("sticker_image_url")
    var stickerUrl: String?
)
