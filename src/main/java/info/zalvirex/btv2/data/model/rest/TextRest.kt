package info.zalvirex.btv2.data.model.rest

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
