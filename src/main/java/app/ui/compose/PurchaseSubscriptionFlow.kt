/*
 * Subscribes to a subscription good's package on the IO dispatcher, reloads that package, shows
 * success, and closes with OK two seconds later; failures close with error.
 */
package app.ui.compose

import app.billing.BillingStatus
import app.model.Goods
import app.download4.subscribe
import cardpay.CloseScreen
import app.ui.compose.state.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun NestedViewModel.purchaseSubscription(
    goods: Goods,
) {
    // Only SUBSCRIPTION goods yield a package id; others get null, which the check rejects by
    // throwing outside the try.
    val packageIn = if (goods.goodType == "SUBSCRIPTION") goods.packageId else null
    checkNotNull(packageIn) { IllegalStateException("packageIn == null") }
    try {
        withContext(Dispatchers.IO) {
            billingRepository.subscribe(packageIn)
        }
        packageRepository.loadPage(packageIn)
        mutableState.value = SuccessState
        delay(2_000L)
        mutableEffects.emit(CloseScreen(BillingStatus.OK))
    } catch (e: Throwable) {
        mutableEffects.emit(CloseScreen(BillingStatus.ERROR, e))
    }
}
