/*
 * Moves the purchase screen to card entry. It calls launchCardPurchase with the view model's
 * buyFrom and payment flags, then emits an AddCard state.
 */
package app.payment

import app.model.Goods
import payment.screen.AddCard
import app.billing.StoreType

class LoadPaymentSuspend(
    private val ctx: PurchaseViewModel,
    private val goods: Goods,
    private val storeType: StoreType,
    private val title: String,
    private val descriptions: List<String>,
    private val payButtonText: String
) {
    suspend fun run() {
        val validBuyFrom = ctx.buyFrom

        app.payment.launchCardPurchase(
            validBuyFrom,
            goods,
            ctx.sberPayEnabled,
            ctx.tinkoffPayEnabled,
            ctx.banks as List<Any>,
            ctx.cardEnabled
        )

        // The current state is saved in selectedItems before the emit replaces it.
        ctx.selectedItems.add(ctx.mutableState.value)
        ctx.mutableState.emit(
            AddCard(
                goods,
                storeType,
                title,
                descriptions,
                payButtonText
            )
        )
    }
}
