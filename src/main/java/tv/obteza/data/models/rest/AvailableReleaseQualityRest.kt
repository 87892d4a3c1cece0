package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * The qualities a release can be downloaded in; a missing one is not offered.
 */
data class AvailableReleaseQualityRest(
    @SerializedName("sd") val sd: ReleaseQualityRest?,
    @SerializedName("hd") val hd: ReleaseQualityRest?,
    @SerializedName("fhd") val fhd: ReleaseQualityRest?
)
