/*
 * Gson fills this from stream metadata JSON, including the paging fields.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * cursor and isLastPage are var, so callers can change them after parsing, and each is null when
 * its key is absent.
 */
data class TvStreamMetadataRest(
    @SerializedName("stream_id") val id: Int,
    @SerializedName("chan_name") val name: String?,
    @SerializedName("chan_poster_url") val posterUrl: String?,
    @SerializedName("cursor") var cursor: String?,
    @SerializedName("is_last_page") var isLastPage: Boolean?
)
