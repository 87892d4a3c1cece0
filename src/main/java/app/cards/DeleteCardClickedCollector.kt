package app.cards

import app.analytics.PlayerEventLogger
import app.analytics.CardMaskAttr
import cards.DeleteCardClicked

class DeleteCardClickedCollector(
    private val viewModel: SubscriptionViewModel
) {
    suspend fun emit(it: DeleteCardClicked) {
        val card = it.card
        // The card is stored before the request goes out so the payment result can be logged
        // against it.
        viewModel.selectedPackage = card
        PlayerEventLogger.logPlayerEvent(
                "Карта_Удалить_Нажал",
            storeTypeParams = CardMaskAttr(card.number)
            )
        viewModel.resultChannel.send(CardDeleteResult(card, card.storeType.toStoreType()))
    }
}
