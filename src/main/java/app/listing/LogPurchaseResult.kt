/*
 * Turns a billing result into an analytics event tagged with the view model's current metadata.
 * Only a successful purchase also emits PayButtonResult, which closes the checkout activity.
 */
package app.listing

import app.analytics.ProductPurchaseErrorCoroutine
import app.analytics.ProductSyncCoroutine
import app.analytics.ScreenEventOne
import app.analytics.SendOfferState
import app.billing.BillingResult
import app.billing.BillingResult2
import app.billing.BillingStatus
import app.payment2.PayButtonResult
import kotlinx.coroutines.CoroutineScope

class LogPurchaseResult(private val result: BillingResult2, private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke(anything: CoroutineScope) {
        val metadata = viewModel.metadata
        when (result.status) {
            BillingStatus.SUCCESS -> {
                ScreenEventOne.instance.logEvent("Пэйвол_Купить_Купил", params = SendOfferState(metadata, null))
                // Logged before emitting, so the analytics event is recorded even if the activity
                // then finishes.
                viewModel.eventFlow.emit(PayButtonResult)
            }

            // Cancellation and error only log, and the checkout stays open.
            BillingStatus.CANCELLED -> ScreenEventOne.instance.logEvent("Пэйвол_Купить_Отмена", params = ProductSyncCoroutine(metadata, null))
            BillingStatus.ERROR -> ScreenEventOne.instance.logEvent(
                "Пэйвол_Купить_Ошибка",
                params = ProductPurchaseErrorCoroutine(metadata, result.error?.code, null)
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
