/*
 * Holds one episode as Gson reads it from JSON, with each @SerializedName key mapped onto a Kotlin
 * property.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Gson does not check Kotlin nullability, so non-null id, orderNumber, isWatched and position do
 * not prove their keys were present. Some names differ from their keys, such as posters for
 * posters_wide and studios for sound_studios.
 */
data class EpisodeRest(
        @SerializedName("EP_id") var id: Int,
        @SerializedName("EP_order_number") var orderNumber: Int,
        @SerializedName("EP_title") var title: String?,
        @SerializedName("EP_orig_title") var titleOrig: String?,
        @SerializedName("poster_url") var posterUrl: String?,
        @SerializedName("duration") var duration: Int?,
        @SerializedName("sound_studios") var studios: List<String>?,
        @SerializedName("has_phone_release") var hasPhoneRelease: Boolean?,
        @SerializedName("dev_types") var devTypes: List<String>?,
        @SerializedName("is_watched") var isWatched: Boolean,
        @SerializedName("is_free") var isFree: Boolean?,
        @SerializedName("position") var position: Int,
        @SerializedName("watch_id") var watchId: String?,
        @SerializedName("posters_wide") var posters: List<PosterRest>?,
        @SerializedName("is_download") var isDownload: Boolean?,
        @SerializedName("is_announce") var isAnnounce: Boolean?
)
