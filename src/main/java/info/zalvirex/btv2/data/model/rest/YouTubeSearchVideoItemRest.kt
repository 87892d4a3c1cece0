/*
 * Gson maps one search result's JSON into this holder, binding each of the four nested objects to
 * its own rest type, any of which may be null.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

data class YouTubeSearchVideoItemRest(

    @SerializedName("id")
    val videoID: YouTubeVideoIdRest?,
    @SerializedName("snippet")
    val videoItemSnippet: YouTubeSnippetRest?,
    @SerializedName("contentDetails")
    val contentDetails: YouTubeContentDetailsRest?,
    @SerializedName("statistics")
    val statistics: YouTubeStatisticsRest?
)
