/*
 * Screen action that opens the promo code screen with the given code.
 */
package app.packages4

data class OpenOkkoPromoCodeScreen(val code: String) : ScreenAction
