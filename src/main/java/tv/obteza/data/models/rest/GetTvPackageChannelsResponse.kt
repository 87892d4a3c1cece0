/*
 * Wraps the tv_channels list; items is null unless a value is supplied.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetTvPackageChannelsResponse(
        @SerializedName("tv_channels")
        var items: List<TvStreamRest>? = null
)
