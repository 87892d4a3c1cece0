/*
 * Logs a purchase-error analytics event for the selected package with the page's goods and the
 * payment error's code, which is null when the result carries no error.
 */
package app.promo

import app.analytics.ScreenEventOne
import app.analytics.PurchaseErrorParams
import app.billing.BillingResult2 as PaymentResult

class PurchaseErrorJob(
    private val viewModel: PromoViewModel,
    private val paymentResult: PaymentResult,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val packageInfo = viewModel.packageRepository.loadPage(viewModel.selectedPackageId)
        val goods = packageInfo.goods
        val error = paymentResult.error
        val code: Int? = error?.code
        ScreenEventOne.logEvent(
            "\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0443\u043f\u0438\u0442\u044c_\u041e\u0448\u0438\u0431\u043a\u0430",
            params = PurchaseErrorParams(goods, code),
        )
    }
}
