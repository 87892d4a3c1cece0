package app.cards

import cards.CardsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardDeletionStatusChecker(
    private val viewModel: SubscriptionViewModel
) {
    suspend fun invoke() {
        val pendingCards = withContext(Dispatchers.IO) { viewModel.billingRepository.loadAll() }
        val packages = viewModel.packageRepository.loadPackages()
        // A package with status confirmed or cancelled counts as a subscription.
        val hasSubscription =
                packages.any { package2 ->
                    package2.status in listOf(
                            "confirmed",
                            "cancelled"
                    )
                }
        // When no cards remain, Unsubscribed is emitted instead of an empty CardsState.
        if (pendingCards.isNotEmpty())
                viewModel.results.emit(CardsState(pendingCards, hasSubscription))
        else viewModel.results.emit(Unsubscribed)
    }
}
