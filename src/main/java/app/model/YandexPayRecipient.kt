/*
 * Wraps the shop identifier that receives a payment.
 */
package app.model

data class YandexPayRecipient(
    val shopId: String,
)
