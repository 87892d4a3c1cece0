/*
 * Destination pairing a URL with a PaymentMethod; equality compares both fields.
 */
package payment.screen

data class OpenBankPayScreen(val url: String, val bankPayType: PaymentMethod) : Destination
