package info.zalvirex.btv2.data.model.rest

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * хранилище результатов группы поиска
 */
data class SearchGroupResponse(

    /**
     * тип группы поиска
     */
    @SerializedName("search_group")
    val type: String?,
    /**
     * отображаемое имя группы поиска
     */
    @SerializedName("search_group_name")
    val name: String?,
    /**
     * список результатов в рамках группы поиска
     */
    @SerializedName("results")
    var results: List<JsonObject>?
)
