/*
 * Gathers the thumbnail variants found under a snippet's "thumbnails" key, one field per size.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

/**
 * All five sizes reuse YouTubeDefaultSizeRest; a size absent from the JSON is left null.
 */
data class YouTubeThumbnailsRest(
    @SerializedName("default")
    val defaultSize: YouTubeDefaultSizeRest?,
    @SerializedName("medium")
    val mediumSize: YouTubeDefaultSizeRest?,
    @SerializedName("high")
    val highSize: YouTubeDefaultSizeRest?,
    @SerializedName("standard")
    val standardSize: YouTubeDefaultSizeRest?,
    @SerializedName("maxres")
    val maxRes: YouTubeDefaultSizeRest?
)
