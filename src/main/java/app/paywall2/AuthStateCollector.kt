package app.paywall2

import account.SharedHelpers
import app.analytics.PlaybackSession
import app.analytics.ScreenEventOne
import app.billing.BuyFrom
import app.store.storeTypeFor
import app.analytics.core.EventLogger
import app.tv.payment.AuthEvent
import app.tv.payment.CancelRequest
import app.tv.payment.OpenAuthScreen
import app.tv.payment.PayButtonClicked
import app.tv.payment.PurchaseSuccess
import app.tv.payment.StartAuth

class AuthStateCollector(private val viewModel: PaywallViewModel)  {

    suspend operator fun invoke(event: AuthEvent){
        when (event) {
            StartAuth -> viewModel.onSkipClicked()

            is PayButtonClicked -> {
                // Stored before navigation so the later purchase result is logged against this
                // same package.
                viewModel.selectedPackage = event.ekPackageMetadata

                EventLogger.logEvent(
                    ScreenEventOne.instance, "Пэйвол_Купить_Нажал",
                    params = PlaybackSession(
                        selectedPackage = event.ekPackageMetadata
                    )
                )

                val subscription =
                    SharedHelpers.findSubscriptionItem(event.ekPackageMetadata.subscriptions)
                // When no subscription is found, null is passed to storeTypeFor.
                val store = storeTypeFor(subscription?.storeName)
                val buyFrom = BuyFrom.NONE
                // The fragment answers PurchaseSuccess by launching the payment flow with
                // BuyFrom.MULTI_PAYWALL, and the outcome arrives as a PurchaseResult.
                viewModel.navChannel.emit(PurchaseSuccess(event.ekPackageMetadata.packageId, store))
            }

            CancelRequest -> {
                EventLogger.logEvent(
                    ScreenEventOne.instance,
                    "Пэйвол_Авторизация_Нажал",
                )
                // CancelRequest leads to the auth screen instead of closing the paywall.
                viewModel.navChannel.emit(OpenAuthScreen)
            }

        }
    }
}
