/*
 * Actions for the SelectCard screen that take no argument; each launches one payment flow in the
 * view model's scope, and variant chooses which.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import payment.screen.PaymentMethod
import payment.screen.SelectCard
import kotlinx.coroutines.launch

class PaymentActionThunk(
    private val ctx: PurchaseViewModel,
    private val params: SelectCard,
    private val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            // Variant 0 pays with SberPay and variant 2 with TinkoffPay, both through PurchaseFlow
            // with the screen's goods.
            0 -> {
                ctx.viewModelScope.launch {
                    PurchaseFlow(PaymentMethod.SBERPAY, ctx, params.goods).run()
                }
            }
            // Variant 1 starts PaymentFlowRunner with no bank, unlike PaymentActionFunction, which
            // passes the tapped SbpBank.
            1 -> {
                ctx.viewModelScope.launch {
                    PaymentFlowRunner(ctx, params.goods, null).start()
                }
            }
            2 -> {
                ctx.viewModelScope.launch {
                    PurchaseFlow(PaymentMethod.TINKOFFPAY, ctx, params.goods).run()
                }
            }
            else -> {
                // Any other variant, for example 3, opens card entry through LoadPaymentSuspend
                // with the screen's title, descriptions and button text.
                ctx.viewModelScope.launch {
                    LoadPaymentSuspend(
                        ctx,
                        params.goods,
                        params.storeType,
                        params.title,
                        params.descriptions,
                        params.payButtonText
                    ).run()
                }
            }
        }
    }
}
