/*
 * Gson reads one playable stream entry from snake_case keys; every field, duration included, stays
 * a nullable string that callers must parse.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

data class YouTubeVendorVideoUrlRest(
    @SerializedName("stream_url")
    val streamUrl: String?,
    @SerializedName("quality_tag")
    val qualityTag: String?,
    @SerializedName("quality_description")
    val qualityDescription: String?,
    @SerializedName("duration")
    val duration: String?,
)
