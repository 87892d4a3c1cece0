/*
 * Carries the loaded cards and whether any subscription is active, as one CardsEvent.
 */
package cards

import app.model.Card2

data class CardsState(
    val cards: List<Card2>,
    val hasActiveSubscriptions: Boolean,
) : CardsEvent {
    /**
     * Mixes both fields, so it stays consistent with the generated equals.
     */
    override fun hashCode(): Int = hasActiveSubscriptions.hashCode() * 31 + cards.hashCode()

    override fun toString(): String = "Data(hasActiveSubscriptions=$hasActiveSubscriptions, cards=$cards)"
}
