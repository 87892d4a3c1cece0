package app.payment

object BankPayPayload {
    /** A price text with its currency sign after it, e.g. "299 ₽"; a null currency gives the price alone. */
    fun build(price: String, currency: String?): String = listOfNotNull(price, currency).joinToString(" ")

    /** A text with another after it, e.g. the label "Series: " and a genre. */
    fun join(prefix: String, text: String): String = prefix + text
}
