/*
 * Holds a result's descriptive text fields as Gson reads them from the "snippet" object.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

/**
 * The "thumbnails" key binds to defaultThumb, which holds every size; publishedAt stays a raw
 * string.
 */
data class YouTubeSnippetRest(
    @SerializedName("publishedAt")
    val publishedAt: String?,
    @SerializedName("channelId")
    val channelId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("channelTitle")
    val channelTitle: String?,
    @SerializedName("thumbnails")
    val defaultThumb: YouTubeThumbnailsRest?,
    @SerializedName("liveBroadcastContent")
    val liveBroadcastContent: String?
)
