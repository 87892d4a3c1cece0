package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One fiscal receipt of a payment; url opens the receipt.
 */
data class ReceiptRest(
    @SerializedName("id") val id: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("registered_at") val registeredAt: Date?,
    @SerializedName("price") val price: String?,
    @SerializedName("url") val url: String?
)
