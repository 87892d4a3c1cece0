/*
 * Gson fills this one class from a TV package JSON object that can carry two sets of keys: the
 * GL_-prefixed ones and the plain package_id, title and cost ones.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

/**
 * Missing Int and Boolean keys stay 0 or false, so a zero cost looks the same as an absent one.
 * The is_HD key has no GL_ prefix but still fills glPackIsHd.
 */
data class TvPackageRest(
    @SerializedName("GL_pack_id") val glPackId: Int,
    @SerializedName("GL_pack_name") val glPackName: String?,
    @SerializedName("GL_pack_price") val glPackPrice: Int,
    @SerializedName("GL_pack_status") val glPackStatus: String?,
    @SerializedName("GL_pack_chan_count") val glPackChanCount: Int,
    @SerializedName("is_HD") val glPackIsHd: Boolean,
    @SerializedName("GL_pack_is_xxx") val glPackIsXxx: Boolean,
    @SerializedName("GL_pack_poster") val glPackPoster: String?,

    @SerializedName("package_id") val packageId: Int,
    @SerializedName("package_type") val packageType: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("cost") val cost: Int,
    @SerializedName("eks_count") val eksCount: Int,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("is_bought") val isBought: Boolean
)
