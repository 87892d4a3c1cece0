package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * подсказка поиска
 */
data class SearchHintRest(

    /**
     * текст подсказки
     */
    @SerializedName("title")
    val title: String?,

    /**
     * идентификатор подсказки
     */
    @SerializedName("id")
    val id: String?,

    /**
     * год подсказки
     */
    @SerializedName("year")
    val year: String?,

    /**
     * тип подсказки
     */
    @SerializedName("type")
    val type: String?,
    @SerializedName("embedded_url") val embeddedUrl: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("thumb_wide_poster_url") val thumbWidePosterUrl: String?,
    @SerializedName("sticker_url") val stickerUrl: String?,
    @SerializedName("kinopoisk_r") val kinopoisk: Float?

)
