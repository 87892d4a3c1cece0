/*
 * Gson maps an RB_-keyed record with id, title, type and item count, keeping its EKs list as raw,
 * reassignable JsonObject values.
 */
package tv.obteza.data.models.rest

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class BrineVikRest(
    @SerializedName("RB_id")
    val id: Int?,
    @SerializedName("RB_title")
    val title: String?,
    @SerializedName("RB_type")
    val type: String?,
    @SerializedName("RB_EKs_count")
    val ekCount: Int?,
    @SerializedName("EKs")
    var items: List<JsonObject>?
)
