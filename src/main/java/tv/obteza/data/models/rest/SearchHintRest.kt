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
    val type: String?

)
