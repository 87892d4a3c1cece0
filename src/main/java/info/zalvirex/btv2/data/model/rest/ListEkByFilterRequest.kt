package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2 as SerializedName

/**
 * filter is required and non-null, while cursor may be null.
 */
data class ListEkByFilterRequest(
        @SerializedName("filter")
        val filter:     List<FilterGroupRest>,
        @SerializedName("cursor")
        val cursor:     String?
)
