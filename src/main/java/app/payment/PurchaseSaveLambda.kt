/*
 * Starts a card purchase by logging analytics, showing loading and disabling cancel before handing
 * off to buyGoods. The card's isNew flag goes with it, and any throwable closes the screen with an
 * error.
 */
package app.payment

import app.analytics.PurchaseAnalytics
import app.billing.BillingStatus
import app.billing.BuyFrom
import app.model.Goods
import app.model.PaymentCard
import cardpay.CancelableState
import cardpay.CloseScreen
import payment.screen.LoadingEffect

internal suspend fun PurchaseViewModel.handleSelectCard(
    product: Goods,
    selectedCard: PaymentCard,
    source: BuyFrom,
) {
    PurchaseAnalytics.trackPurchaseStart(analyticsData, product, isSubscription, isTrial, packages, isUpgrade)
    state.emit(LoadingEffect)
    try {
        events.emit(CancelableState(false))
        buyGoods(product, null, selectedCard, source, selectedCard.isNew)
    } catch (t: Throwable) {
        // The error is shown only through the close event, with no error state emitted first.
        events.emit(CloseScreen(BillingStatus.ERROR, t))
    }
}
