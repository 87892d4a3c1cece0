package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PromoCodeRest(
    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("code") val code: String?
)
