/*
 * Adapts a four-string card-entry callback to the purchase view model by launching
 * cardPurchaseFlow with the entered card fields plus the AddCard screen's goods, store and texts.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import payment.screen.AddCard
import kotlinx.coroutines.launch

class CheckCardPaymentFunction(
    private val ctx: PurchaseViewModel,
    private val params: AddCard
) : (String, String, String, String) -> Unit {
    override fun invoke(number: String, month: String, year: String, code: String) {
        ctx.viewModelScope.launch {
            // The argument order differs from invoke: code comes before month and year.
            cardPurchaseFlow(
                ctx,
                params.goods,
                params.storeType,
                number,
                code,
                month,
                year,
                params.title,
                params.descriptions,
                params.payButtonText
            )
        }
    }
}
