/*
 * Maps paywall payment events to view-model actions. StartAuth calls onSkipClicked.
 * PayButtonClicked records the package, logs a buy tap and emits PurchaseSuccess. CancelRequest
 * logs an auth tap and emits OpenAuthScreen. Emitting on navChannel suspends, so invoke must run
 * in a coroutine.
 */
package app.paywall2

import app.analytics.SendOfferState
import app.analytics.ScreenEventOne
import app.billing.BuyFrom
import app.store.storeTypeFor
import app.pricing.findSubscriptionItem
import app.tv.payment.PaymentEvent
import app.tv.payment.CancelRequest
import app.tv.payment.OpenAuthScreen
import app.tv.payment.PayButtonClicked
import app.tv.payment.PurchaseSuccess
import app.tv.payment.StartAuth

class AuthStateCollector(private val viewModel: PaywallViewModel)  {

    suspend operator fun invoke(event: PaymentEvent){
        when (event) {
            StartAuth -> viewModel.onSkipClicked()

            is PayButtonClicked -> {
                // Stored before navigating so PurchaseResultCollector can log the billing outcome
                // against this package.
                viewModel.selectedPackage = event.ekPackageMetadata

                ScreenEventOne.logEvent(
                    "Пэйвол_Купить_Нажал",
                    params = SendOfferState(
                        event.ekPackageMetadata, null
                    )
                )

                val subscription =
                    event.ekPackageMetadata.releaseInfo.findSubscriptionItem()
                // The store is resolved from the subscription item's store name, which is null
                // when no subscription item is found.
                val store = storeTypeFor(subscription?.storeName)
                val buyFrom = BuyFrom.NONE
                viewModel.navChannel.emit(PurchaseSuccess(event.ekPackageMetadata.id, store))
            }

            CancelRequest -> {
                ScreenEventOne.logEvent(
                    "Пэйвол_Авторизация_Нажал",
                )
                viewModel.navChannel.emit(OpenAuthScreen)
            }

        }
    }
}
