/*
 * Data class implementing ActorsRepository that carries a gift message, which may be null.
 */
package app.tv.payment

data class OpenMainScreen (val giftMessage: String?) : ActorsRepository
