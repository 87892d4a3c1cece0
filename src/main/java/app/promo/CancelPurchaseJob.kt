/*
 * Loads the selected package's page, starts a package refresh in the view model scope, then logs a
 * purchase-cancel analytics event with that page's goods.
 */
package app.promo

import androidx.lifecycle.viewModelScope
import app.analytics.ScreenEventOne
import app.analytics.PurchaseCancelParams
import app.billing.BillingResult2 as PaymentResult
import kotlinx.coroutines.launch

class CancelPurchaseJob(
    private val viewModel: PromoViewModel,
    private val paymentResult: PaymentResult,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val packageInfo = viewModel.packageRepository.loadPage(viewModel.selectedPackageId)
        val error = paymentResult.error
        // The refresh is launched, not awaited, so it runs alongside the logging and the event
        // does not wait for it.
        viewModel.viewModelScope.launch { RefreshPackageJob(viewModel)() }
        ScreenEventOne.logEvent(
            "\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0443\u043f\u0438\u0442\u044c_\u041e\u0442\u043c\u0435\u043d\u0430",
            params = PurchaseCancelParams(packageInfo.goods),
        )
    }
}
