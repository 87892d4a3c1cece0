/*
 * Holds one page of purchase history items; unlike items, isLastPage cannot be null.
 */
package info.zalvirex.btv2.data.model.rest

import e.e.c.o as GoodsItem
import e.e.c.y.c_2 as SerializedName

data class ListBuyHistoryResponse(
        @SerializedName("goods") val items: List<GoodsItem>?,
        @SerializedName("is_last_page") val isLastPage: Boolean
)
