/*
 * Immutable value for a bank payment confirmation: status and message text, a transaction id, a
 * cancellation reason, a card number, and a retry count with a delay. Equality, hashing and
 * toString cover all seven fields, and it has no Parcel form.
 */
package app.model

class BankPayConfirmData(
    val status: String,
    val message: String,
    val transactionId: String,
    val cancelledReason: String,
    val cardNumber: String,
    val retries: Int,
    val delay: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankPayConfirmData) return false
        if (status != other.status) return false
        if (message != other.message) return false
        if (transactionId != other.transactionId) return false
        if (cancelledReason != other.cancelledReason) return false
        if (cardNumber != other.cardNumber) return false
        if (retries != other.retries) return false
        return delay == other.delay
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + cancelledReason.hashCode()
        result = 31 * result + cardNumber.hashCode()
        // retries is already an Int, so it is added directly, while the Long delay goes through
        // its own hashCode on the next step.
        result = 31 * result + retries
        result = 31 * result + delay.hashCode()
        return result
    }

    override fun toString(): String {
        return "BankPayConfirmData(status=$status, message=$message, transactionId=$transactionId, " +
            "cancelledReason=$cancelledReason, cardNumber=$cardNumber, retries=$retries, delay=$delay)"
    }
}
