package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2 as SerializedName

/**
 * items defaults to null, so callers must handle both null and an empty list.
 */
data class GetTvPackageChannelsResponse(
        @SerializedName("tv_channels")
        var items: List<TvStreamRest>? = null
)
