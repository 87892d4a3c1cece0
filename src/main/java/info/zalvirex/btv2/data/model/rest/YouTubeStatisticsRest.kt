/*
 * Gson keeps both counts as strings, so callers must parse them and handle null.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

data class YouTubeStatisticsRest(
    @SerializedName("viewCount")
    val viewCount: String?,
    @SerializedName("likeCount")
    val likeCount: String?
)
