package tv.obteza.deviceconnect.btvconnect.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept from shrinking and renaming; every field is nullable, and volumePercent uses the key
 * volume_pct rather than its own name.
 */
@Keep
data class RpcStatus(
    @field:c_2("epId") val epId: Int?,
    @field:c_2("volume") val volume: Int?,
    @field:c_2("title") val title: String?,
    @field:c_2("subtitle") val subtitle: String?,
    @field:c_2("posterUrl") val posterUrl: String?,
    @field:c_2("volume_pct") val volumePercent: Int?,
    @field:c_2("id") val id: String?,
    @field:c_2("state") val state: Int?,
    @field:c_2("duration") val duration: Int?,
    @field:c_2("watchId") val watchId: String?,
    @field:c_2("position") val position: Int?,
    @field:c_2("mediaType") val mediaType: String?
)
