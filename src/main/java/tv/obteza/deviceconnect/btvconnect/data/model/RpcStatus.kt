/*
 * Holds one status payload that Gson fills from JSON. Every property is nullable, so a key missing
 * from the payload leaves null instead of a value.
 */
package tv.obteza.deviceconnect.btvconnect.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing the class. SerializedName sits on backing fields, which
 * Gson reads, so volume_pct fills volumePercent.
 */
@Keep
data class RpcStatus(
    @field:SerializedName("epId") val epId: Int?,
    @field:SerializedName("volume") val volume: Int?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("subtitle") val subtitle: String?,
    @field:SerializedName("posterUrl") val posterUrl: String?,
    @field:SerializedName("volume_pct") val volumePercent: Int?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("state") val state: Int?,
    @field:SerializedName("duration") val duration: Int?,
    @field:SerializedName("watchId") val watchId: String?,
    @field:SerializedName("position") val position: Int?,
    @field:SerializedName("mediaType") val mediaType: String?
)
