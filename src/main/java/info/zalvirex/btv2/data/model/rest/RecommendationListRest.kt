/*
 * Gson maps the "EKs" list of EkMetadata and two counts; each may be null.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName
import g.a.a.e.b.a as EkMetadata

data class RecommendationListRest(
    @SerializedName("EKs")
    val items: List<EkMetadata>?,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("rating_count")
    val ratingCount: Int?
)
