/*
 * Gson model of one filter entry listed inside a FilterGroupRest.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON, isSelected included, stays null.
 */
data class FilterRest(
        @SerializedName("filter_id") val id: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("value2") val value2: String?,
        @SerializedName("rules") val rules: String?,
        @SerializedName("is_selected") val isSelected: Boolean?
)
