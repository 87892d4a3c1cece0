package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Uses the same RB_id and RB_title keys as BrineVikRest; every field may be absent.
 */
data class BrineVikMetadataRest(
    @SerializedName("RB_id")
    val id: Int?,
    @SerializedName("RB_title")
    val title:String?,
    @SerializedName("poster_url")
    val posterUrl: String?,
    @SerializedName("rules")
    val rules: List<String>?
)
