/*
 * Describes one tariff offer as Gson maps it from server JSON: store product ids, price and
 * currency, trial flag and display texts.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the response leaves that property null.
 */
data class TariffRest(
    @SerializedName("store_name")
    val storeName: String?,

    @SerializedName("store_product_id")
    val storeProductId: String?,

    @SerializedName("pay_text")
    val payText: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("package_id")
    val packageId: Int?,

    @SerializedName("price")
    val price: Float?,
    @SerializedName("pay_info") val payInfo: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("is_trial") val isTrial: Boolean?,
    @SerializedName("store_id") val storeId: String?,
    @SerializedName("test_store_id") val testStoreId: String?,
    @SerializedName("texts") val texts: List<String>?
)
