package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * A free title played in an embedded page (told apart from EkMetadataRest by "embedded_url").
 */
data class EkMetadataFreeRest(
    @SerializedName("EK_id") val id: Int?,
    @SerializedName("EK_title") val title: String?,
    @SerializedName("EK_title_orig") val titleOrig: String?,
    @SerializedName("EK_type") val type: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("age_rating") val ageRating: Int?,
    @SerializedName("embedded_url") val embeddedUrl: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("sticker_image_url") val stickerImageUrl: String?,
    @SerializedName("partner_label") val partnerLabel: String?,
    @SerializedName("cursor") var cursor: String?,
    @SerializedName("is_last_page") var isLastPage: Boolean?
)
