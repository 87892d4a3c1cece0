package tv.obteza.data.models.rest

import app.model.enums.ReleaseQualityType
import com.google.gson.annotations.SerializedName

/**
 * One downloadable quality of a release: its size in bytes and bitrate in bits per second.
 */
data class ReleaseQualityRest(
    @SerializedName("quality") val quality: ReleaseQualityType?,
    @SerializedName("size") val size: Long?,
    @SerializedName("bitrate") val bitrate: Long?
)
