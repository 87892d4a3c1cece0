/*
 * Maps RB_-prefixed JSON keys for id, title and type, plus vendor and playlist URL, onto nullable
 * fields.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

/*
Модель для рекомендательного блока с видео из YouTube плейлиста
 */
data class YouTubeBrineVikRest(
    @SerializedName("RB_id")
    val id: Int?,
    @SerializedName("RB_title")
    val title: String?,
    @SerializedName("RB_type")
    val type: String?,
    @SerializedName("vendor")
    val vendor: String?,
    @SerializedName("vendor_playlist_url")
    val playlistUrl: String?
) {
    companion object {
        /**
         * Returns an instance with id 0 and empty strings everywhere, so no field is null.
         */
        fun default(): YouTubeBrineVikRest {
            return YouTubeBrineVikRest(
                id = 0,
                title = "",
                type = "",
                vendor = "",
                playlistUrl = ""
            )
        }
    }
}
