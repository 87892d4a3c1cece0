package app.payment

object BankPayPayload {
    /** A price text with its currency sign after it, e.g. "299 ₽"; a null currency gives the price alone. */
    fun build(price: String, currency: String?): String = listOfNotNull(price, currency).joinToString(" ")
}
