package app.promo

import kotlinx.coroutines.CoroutineScope

/** After a purchase the profile is read again, so that it carries the new subscription. */
class PurchaseCompletedTask(private val viewModel: PromoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileRepository.refresh()
    }
}
