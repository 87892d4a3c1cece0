package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Reply to a card payment: its status, the 3-D Secure page to open, and how often to poll.
 */
data class CardPayResultRest(
    @SerializedName("status") val status: String?,
    @SerializedName("confirm_url") val confirmUrl: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("cancelled_reason") val cancelledReason: String?,
    @SerializedName("transaction_id") val transactionId: String?,
    @SerializedName("retries") val retries: Int?,
    @SerializedName("delay") val delay: Long?
)
