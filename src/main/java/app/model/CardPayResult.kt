/*
 * Immutable result of a card payment request: status, a confirmation url, a message, a
 * cancellation reason, a transaction id, and a retry count with a delay. All seven fields take
 * part in equals, hashCode and toString, so two results are equal only when every field matches.
 */
package app.model

class CardPayResult(
    val status: String,
    val confirmUrl: String,
    val message: String,
    val cancelledReason: String,
    val transactionId: String,
    val retries: Int,
    val delay: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardPayResult) return false
        if (status != other.status) return false
        if (confirmUrl != other.confirmUrl) return false
        if (message != other.message) return false
        if (cancelledReason != other.cancelledReason) return false
        if (transactionId != other.transactionId) return false
        if (retries != other.retries) return false
        return delay == other.delay
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + confirmUrl.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + cancelledReason.hashCode()
        result = 31 * result + transactionId.hashCode()
        // The Int retries is added as is, and the Long delay goes through its own hashCode before
        // the final step.
        result = 31 * result + retries
        result = 31 * result + delay.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardPayResult(status=$status, confirmUrl=$confirmUrl, message=$message, " +
            "cancelledReason=$cancelledReason, transactionId=$transactionId, retries=$retries, delay=$delay)"
    }
}
