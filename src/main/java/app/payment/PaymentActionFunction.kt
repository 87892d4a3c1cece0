/*
 * Click handler for the SelectCard screen that takes one value, with variant fixing how that value
 * is read. Each call launches the matching flow in the view model's scope.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import app.model.Card2
import app.model.SbpBank
import payment.screen.SelectCard
import kotlinx.coroutines.launch

class PaymentActionFunction(
    private val ctx: PurchaseViewModel,
    private val params: SelectCard,
    private val variant: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // Variant 0 expects a Card2 and pays with it; any other variant expects an
                // SbpBank. A value of another type throws ClassCastException.
                val card = value as Card2
                ctx.viewModelScope.launch {
                    CardPurchaseProcessor(ctx, params.goods, card, params.storeType).run()
                }
            }
            else -> {
                val bank = value as SbpBank
                ctx.viewModelScope.launch {
                    PaymentFlowRunner(ctx, params.goods, bank).start()
                }
            }
        }
    }
}
