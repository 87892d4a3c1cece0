/*
 * Handles a delete click by saving the card as viewModel.selectedPackage, logging the click, and
 * sending a DeleteCard request with the store type derived from the card.
 */
package app.cards

import app.analytics.PlayerEventLogger
import app.analytics.CardMaskAttr
import app.billing.DeleteCard
import app.store.storeTypeFor
import cards.DeleteCardClicked

class DeleteCardClickedCollector(
    private val viewModel: SubscriptionViewModel
) {
    suspend fun emit(it: DeleteCardClicked) {
        val card = it.card
        // Stored first so DeleteCardAnalyticsEffect can still read the card when the result comes
        // back.
        viewModel.selectedPackage = card
        PlayerEventLogger.logEvent(
                "Карта_Удалить_Нажал",
            params = CardMaskAttr(card.number, null)
            )
        viewModel.resultChannel.send(DeleteCard(card, storeTypeFor(card.storeType)))
    }
}
