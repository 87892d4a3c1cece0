package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * A created payment: its id and the page that pays it.
 */
data class BankPayPaymentDataRest(
    @SerializedName("url") val url: String?,
    @SerializedName("payment_id") val paymentId: String?
)
