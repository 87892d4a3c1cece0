/*
 * Describes one entry of the "ek_packages" list as Gson reads it: identity, type and kind, texts,
 * posters, purchase and best-choice flags, offers, pay wall URL and the nested goods object.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Some properties are renamed from their JSON keys, such as package_id to id and best_choice to
 * isBestChoice; isParent and isAllContent arrive as Int rather than Boolean, and every property is
 * nullable.
 */
@Suppress("ConstructorParameterNaming")
data class EkPackageMetadataRest(
    @SerializedName("package_id")
    val id: Int?,

    @SerializedName("package_type")
    val packageType: String?,

    @SerializedName("is_parent")
    val isParent: Int?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("package_name")
    val name: String?,

    @SerializedName("package_description")
    val description: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("eks_count")
    val eksCount: Int?,

    @SerializedName("poster_url")
    val posterUrl: String?,

    @SerializedName("wide_poster_url")
    val widePosterUrl: String?,

    @SerializedName("is_bought")
    val isBought: Boolean?,

    @SerializedName("is_all_content")
    val isAllContent: Int?,

    @SerializedName("offer")
    val offer: String?,

    @SerializedName("short_offer")
    val shortOffer: String?,

    @SerializedName("package_kind")
    val kind: String?,

    @SerializedName("best_choice")
    val isBestChoice: Boolean?,

    @SerializedName("goods")
    val goods: EkPackageMetadataGoodsRest?,
    @SerializedName("pay_wall_url") val payWallUrl: String?
)
