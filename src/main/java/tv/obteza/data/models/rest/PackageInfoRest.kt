/*
 * Holds one package as Gson reads it from JSON, renaming the server's snake_case keys; the text
 * fields are nullable, so a missing key leaves null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * The nested "goods" object is parsed into GoodsRest in the same pass.
 */
data class PackageInfoRest(
    @field:SerializedName("package_name") val name: String?,
    @field:SerializedName("package_icon") val posterUrl: String?,
    @field:SerializedName("wide_poster_url") val widePosterUrl: String?,
    @field:SerializedName("promo_poster_url") val promoPosterUrl: String?,
    @field:SerializedName("package_description") val description: String?,
    @field:SerializedName("goods") val goodsRest: GoodsRest,
    @SerializedName("offer") val offer: String?
)
