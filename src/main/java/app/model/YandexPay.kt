/*
 * Groups a bank card, a recipient shop and a session id into one payment.
 */
package app.model

data class YandexPay(
    val bankCard: YandexPayBankCard,
    val recipient: YandexPayRecipient,
    val tmxSessionId: String,
)
