package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * The welcome popup: texts, and the title and episode it offers to play from position.
 */
data class WelcomeDataRest(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("ok_title") val okTitle: String?,
    @SerializedName("cancel_title") val cancelTitle: String?,
    @SerializedName("EK_id") val ekId: Int?,
    @SerializedName("EP_id") val epId: Int?,
    @SerializedName("position") val position: Int?
)
