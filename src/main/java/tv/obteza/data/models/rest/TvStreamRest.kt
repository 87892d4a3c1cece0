/*
 * Gson fills this from a TV stream JSON object. Its stream_id, chan_name and chan_poster_url keys
 * match TvStreamMetadataRest.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Missing Int and Boolean keys end up 0 or false, so an archiveHours of 0 may mean the key was
 * absent. Only isFavourite is nullable, which keeps unknown apart from false.
 */
data class TvStreamRest(
    @SerializedName("stream_id") val id: Int,
    @SerializedName("chan_poster_url") val posterUrl: String?,
    @SerializedName("chan_thumb_poster_url") val thumbUrl: String?,
    @SerializedName("chan_is_hd") val isHd: Boolean,
    @SerializedName("chan_name") val name: String?,
    @SerializedName("chan_is_locked") val isLocked: Boolean,
    @SerializedName("chan_live_poster_url") val livePosterUrl: String?,
    @SerializedName("has_archive") val hasArchive: Boolean,
    @SerializedName("archived_hours_number") val archiveHours: Int,
    @SerializedName("description") val description: String?,
    @SerializedName("is_favourite") val isFavourite: Boolean?

)
