package app.model

/**
 * Expiry month and year are strings, so any leading zeros stay as given.
 */
data class YandexPayBankCard(
    val pan: String,
    val csc: String,
    val expiryMonth: String,
    val expiryYear: String,
) {
    // The cardholder is always reported as empty.
    override fun toString(): String =
        "YandexPayBankCard(cardholder=, pan=***, csc=***, expiryMonth=$expiryMonth, expiryYear=$expiryYear)"
}
