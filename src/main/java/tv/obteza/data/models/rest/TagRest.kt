package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class TagRest(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?
)
