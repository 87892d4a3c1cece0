/*
 * Describes a stream reply parsed by Gson: a main URL and an HLS URL, a poster, the type and
 * preview time, plus several counter values kept as sent.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the reply leaves null.
 */
data class PhoneStreamRest(
    @field:SerializedName("stream_url") val streamUrl: String?,
    @field:SerializedName("stream_name") val streamName: String?,
    @field:SerializedName("stream_poster_url") val streamPosterUrl: String?,
    @field:SerializedName("counter_cat_id") val counterCatId: Int?,
    @field:SerializedName("counter_vc_id") val counterVcId: Int?,
    @field:SerializedName("counter_account") val counterAccount: String?,
    @field:SerializedName("counter_tmsec") val counterTmsec: String?,
    @SerializedName("hls_stream_url") val hlsStreamUrl: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("preview_time") val previewTime: Int?
)
