/*
 * Destination holding a URL and a bank string that may be null.
 */
package payment.screen

data class OpenSbpBankApp(val url: String, val bank: String?) : Destination
