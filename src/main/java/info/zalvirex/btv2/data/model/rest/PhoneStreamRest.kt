package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2

/**
 * counterTmsec is a String, while the other counter ids are Int.
 */
data class PhoneStreamRest(
    @field:c_2("stream_url") val streamUrl: String?,
    @field:c_2("stream_name") val streamName: String?,
    @field:c_2("stream_poster_url") val streamPosterUrl: String?,
    @field:c_2("counter_cat_id") val counterCatId: Int?,
    @field:c_2("counter_vc_id") val counterVcId: Int?,
    @field:c_2("counter_account") val counterAccount: String?,
    @field:c_2("counter_tmsec") val counterTmsec: String?
)
