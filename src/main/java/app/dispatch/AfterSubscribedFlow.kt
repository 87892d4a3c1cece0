/*
 * Handles the result of a purchase held in a BillingResult2. Success logs an event and emits an
 * OpenUrlEvent with an optional promo code. Cancellation logs an event and closes the view model.
 * Error logs the package with the billing error code. Each branch reads the selected package from
 * the shared SubscriptionViewModel, and an exception thrown by a branch is logged to Sentry
 * instead of propagating.
 */
package app.dispatch

import app.analytics.ProductLoadErrorCoroutine
import app.analytics.ProductReloadCoroutine
import app.analytics.ProductUpdateCoroutine
import app.analytics.ScreenEventOne
import app.billing.BillingResult2
import app.billing.BillingStatus
import subscribe.OpenUrlEvent
import io.sentry.android.core.SentryLogcatAdapter

class AfterSubscribedFlow(
    private val event: BillingResult2,
    private val viewModel2: SubscriptionViewModel,
) {
    suspend fun run() {
        runCatching {
            when (event.status) {
                BillingStatus.SUCCESS -> onBuySuccess()
                BillingStatus.CANCELLED -> onBuyCancel()
                BillingStatus.ERROR -> onBuyError()
            }
        }.onFailure {
            SentryLogcatAdapter.d(viewModel2.tag, "afterSubscribed: error", it)
        }
    }

    private suspend fun onBuySuccess() {
        // This stays null when no package is selected, when the package does not offer a promo
        // code, or when loading fails, and the OpenUrlEvent is emitted in every one of these
        // cases.
        var okkoPromoCode: String? = null
        viewModel2.selectedPackage?.let {
            ScreenEventOne.logEventNamed("Пэйвол_Карусель_Купить_Купил", "Paywall_Buy_Success", ProductReloadCoroutine(it))

            // The promo code is only requested for packages that offer it.
            runCatching {
                val details = viewModel2.sessionStore.loadPage(it.id)
                val promoCode = if (details.goods.offers.contains("okko_promo_code")) {
                    viewModel2.epgRepository.loadEpg(it.id)?.code
                } else null
                okkoPromoCode = promoCode
            }.onFailure {
                SentryLogcatAdapter.d(viewModel2.tag, "okko promo code: error", it)
            }
        }
        viewModel2.eventFlow.emit(OpenUrlEvent(promoCode = okkoPromoCode))
    }

    private suspend fun onBuyCancel() {
        viewModel2.selectedPackage?.let {
            ScreenEventOne.logEventNamed("Пэйвол_Карусель_Купить_Отмена", "Paywall_Buy_Cancel", ProductUpdateCoroutine(it))
        }
        // Unlike the error branch, cancellation closes the screen after logging, and it does so
        // even when no package is selected.
        viewModel2.close()
    }

    private suspend fun onBuyError() {
        viewModel2.selectedPackage?.let {
            // The billing error may be null, in which case the event is logged with a null code.
            val errorCode = event.error?.code
            ScreenEventOne.logEvent("Пэйвол_Карусель_Купить_Ошибка", payload = ProductLoadErrorCoroutine(it, errorCode))
        }
    }
}
