package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Status of a payment being polled, with how often to poll again.
 */
data class BankPayConfirmDataRest(
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("transaction_id") val transactionId: String?,
    @SerializedName("cancelled_reason") val cancelledReason: String?,
    @SerializedName("card_number") val cardNumber: String?,
    @SerializedName("retries") val retries: Int?,
    @SerializedName("delay") val delay: Long?
)
