/*
 * Reloads the "pay" cards on the IO dispatcher, reads packages from the package repository, and
 * emits to viewModel.results either a CardsState or Unsubscribed when no card comes back.
 */
package app.cards

import app.download4.getCards
import cards.CardsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardDeletionStatusChecker(
    private val viewModel: SubscriptionViewModel
) {
    suspend fun invoke() {
        val pendingCards = withContext(Dispatchers.IO) { viewModel.billingRepository.getCards("pay") }
        val packages = viewModel.packageRepository.clearAll()
        // True if any package has status "confirmed" or "cancelled"; an empty package list gives
        // false.
        val hasSubscription =
                packages.any { package2 ->
                    package2.status in listOf(
                            "confirmed",
                            "cancelled"
                    )
                }
        if (pendingCards.isNotEmpty())
                viewModel.results.emit(CardsState(pendingCards, hasSubscription))
        else viewModel.results.emit(Unsubscribed)
    }
}
