/*
 * Handles a billing result on the paywall. Each of the three handled statuses is logged with
 * viewModel.selectedPackage, which the pay-button handler set. Only SUCCESS also navigates.
 */
package app.paywall2

import app.analytics.ProductPurchaseErrorCoroutine
import app.analytics.ProductSyncCoroutine
import app.analytics.ScreenEventOne
import app.analytics.SendOfferState
import app.billing.PurchaseResult
import app.billing.Status
import app.analytics.core.EventLogger
import app.tv.payment.OpenMainScreen

class PurchaseResultCollector(private val event: PurchaseResult,private val viewModel: PaywallViewModel)  {
   suspend operator fun invoke() {
        when (event.status) {
            Status.SUCCESS -> {
                EventLogger.logEvent(
                    ScreenEventOne.instance,
                    "Пэйвол_Купить_Купил",
                    params = SendOfferState(selectedPackage = viewModel.selectedPackage)
                )
                // With no gift message, PaywallFragment opens the main screen in a new, cleared
                // task.
                viewModel.navChannel.emit(OpenMainScreen(null))
            }

            // A cancel only logs, so the user stays on the paywall.
            Status.CANCEL -> EventLogger.logEvent(
                ScreenEventOne.instance,
                "Пэйвол_Купить_Отмена",
                params = ProductSyncCoroutine(selectedPackage = viewModel.selectedPackage)
            )

            Status.FAILED -> {
                // The error code is logged as the reason, and it is null when the result carries
                // no error.
                EventLogger.logEvent(
                    ScreenEventOne.instance,
                    "Пэйвол_Купить_Ошибка",
                    params = ProductPurchaseErrorCoroutine(
                        selectedPackage = viewModel.selectedPackage,
                        reason = event.error?.code
                    )
                )
            }
        }
    }
}
