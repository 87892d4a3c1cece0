/*
 * Screen command carrying one code string; equality compares that code.
 */
package app.evretix

data class OpenOkkoPromoCodeScreen(val code: String) : ScreenCommand
