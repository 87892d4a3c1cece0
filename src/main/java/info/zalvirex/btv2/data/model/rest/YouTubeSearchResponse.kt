package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

/*
Модель для ответа YouTube Search API.

Содержит информацию о результатах поиска видео.
*/
data class YouTubeSearchResponse(
    @SerializedName("nextPageToken")
    val nextPageToken: String?,
    @SerializedName("prevPageToken")
    val prevPageToken: String?,
    @SerializedName("items")
    val videoItems: List<YouTubeSearchVideoItemRest>?
)
