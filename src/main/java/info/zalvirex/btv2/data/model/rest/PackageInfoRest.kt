package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2

/**
 * Only goodsRest is non-nullable; posterUrl is read from the "package_icon" key.
 */
data class PackageInfoRest(
    @field:c_2("package_name") val name: String?,
    @field:c_2("package_icon") val posterUrl: String?,
    @field:c_2("wide_poster_url") val widePosterUrl: String?,
    @field:c_2("promo_poster_url") val promoPosterUrl: String?,
    @field:c_2("package_description") val description: String?,
    @field:c_2("goods") val goodsRest: GoodsRest
)
