package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Пара из идентификатора и текста
 */
data class TextRest(
    /**
     * идентификатор
     */
    @SerializedName("id")
    var id: String?,
    /**
     * текст
     */
    @SerializedName("text")
    var text: String?
)
