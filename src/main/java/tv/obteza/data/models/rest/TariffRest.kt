package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Store tariff from the server; any field whose key is missing stays null.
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
    val price: Float?
)
