package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

/**
 * Модель ответа сервера для списка EK.
 */
data class SelectableEkRest(
    /**
     * уникальный идентификатор EK.
     */
    @SerializedName("EK_id")
    val id: Int = 0,
    /**
     * ссылка на постер контента.
     */
    @SerializedName("poster_url")
    val posterUrl: String = ""
)
