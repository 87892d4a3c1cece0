package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Request body that stores the install UTM tag on the profile.
 */
data class SetProfileUtmRequest(
    @SerializedName("profile_id") val profileId: Int?,
    @SerializedName("utm_tag") val utmTag: String
)
