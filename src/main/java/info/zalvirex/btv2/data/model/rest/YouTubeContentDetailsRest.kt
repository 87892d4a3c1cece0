package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

/*
Модель для деталей контента видео из YouTube API.

Содержит длительность видео, субтитры и ID видео.
*/
data class YouTubeContentDetailsRest(
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("videoId")
    val videoId: String?
)
