/*
 * Destination holding one URL; two instances with equal URLs are equal.
 */
package payment.screen

data class OpenBrowserScreen(val url: String) : Destination
