/*
 * Immutable pair of a payment url and a payment id, with value equality over both fields.
 */
package app.model

class BankPayPaymentData(
    val url: String,
    val paymentId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankPayPaymentData) return false
        if (url != other.url) return false
        if (paymentId != other.paymentId) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two fields as 31 * url hash + paymentId hash, the same fields that equals
        // compares, so equal instances share a hash.
        return 31 * url.hashCode() + paymentId.hashCode()
    }

    override fun toString(): String {
        return "BankPayPaymentData(url=$url, paymentId=$paymentId)"
    }
}
