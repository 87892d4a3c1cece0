package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Fields are var, so the parsed values can be changed after Gson builds it.
 */
data class CancelPayResponse(
    @SerializedName("status") var status: String,
    @SerializedName("message") var message: String?,
    @SerializedName("package_id") var packageId: Int?
)
