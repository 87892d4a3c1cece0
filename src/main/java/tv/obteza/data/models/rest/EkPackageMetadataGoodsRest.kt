/*
 * Holds the "goods" object nested in a package's metadata, as Gson maps it from JSON: purchase
 * state, price and payment text, end and cancel dates, trial flag, parent package link, tariffs
 * and store type.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null.
 */
@Suppress("ConstructorParameterNaming")
data class EkPackageMetadataGoodsRest (
    @SerializedName("is_active")
    val isActive : Boolean?,

    @SerializedName("price")
    val price: Float?,

    @SerializedName("payment_text")
    val paymentText : String?,

    @SerializedName("ended_at")
    val endedAt : Date?,

    @SerializedName("cancelled_at")
    val cancelledAt : Date?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("is_trial")
    val isTrial : Boolean?,
    @SerializedName("is_active_parent") val isActiveParent: Boolean?,
    @SerializedName("tariffs") val tariffs: List<TariffRest>?,
    @SerializedName("parent_id") val parentId: Int?,
    @SerializedName("parent_name") val parentName: String?,
    @SerializedName("store_type") val storeType: String?
)
