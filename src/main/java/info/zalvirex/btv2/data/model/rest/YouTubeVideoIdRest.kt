/*
 * Unwraps the "videoId" key of a result's "id" object into a nullable string.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

data class YouTubeVideoIdRest(
    @SerializedName("videoId")
    val id: String?
)
