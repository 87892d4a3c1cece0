/*
 * Holds one promo code with its numeric id and display title.
 */
package app.model

data class PromoCode(val id: Int, val title: String, val code: String)
