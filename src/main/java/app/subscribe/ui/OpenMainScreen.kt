/*
 * A UiEvent data class with two optional strings, both defaulting to null.
 */
package app.subscribe.ui

data class OpenMainScreen
(
    val giftMessage: String? = null,
    val okkoCode: String? = null,
) : UiEvent
