/*
 * Gson model of a titled filter group whose items are FilterRest entries.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class FilterGroupRest(
        @SerializedName("title") val title: String?,
        @SerializedName("filter_group_id") val id: Int?,
        @SerializedName("items") val items: List<FilterRest>?
)
