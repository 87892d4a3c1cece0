/*
 * Request body for listing items by filter: filter groups are required, while cursor and query may
 * be null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ListEkByFilterRequest(
        @SerializedName("filter")
        val filter:     List<FilterGroupRest>,
        @SerializedName("cursor")
        val cursor:     String?,
        @SerializedName("query") val query: String? = null
)
