/*
 * Gson model of an error record mapped to and from JSON.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Only method is non-nullable, and every field is a var.
 */
data class ErrorDataRest(
        @SerializedName("method") var method: String,
        @SerializedName("request") var request: String?,
        @SerializedName("response") var response: String?,
        @SerializedName("code") var code: Int?,
        @SerializedName("profile_id") var profileId: Int?
)
