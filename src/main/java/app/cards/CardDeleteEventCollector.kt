/*
 * Emits a DeleteCardClicked event for one card into the view model's deleteClicks flow.
 */
package app.cards

import app.model.Card2
import cards.DeleteCardClicked

class CardDeleteEventCollector(
    private val viewModel: SubscriptionViewModel,
    private val card: Card2
) {
    suspend operator fun invoke() {
        viewModel.deleteClicks.emit(DeleteCardClicked(card))
    }
}
