package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

/*
Модель для размеров миниатюры YouTube видео.

Содержит URL миниатюры.
*/
data class YouTubeDefaultSizeRest(
    @SerializedName("url")
    val url: String?
)
