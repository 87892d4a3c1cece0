package app.payment

import analytics.PaymentEvents
import app.billing.BuyFrom
import app.model.Goods

/** Logs that a new card was chosen on the payment form, with the methods the form offered. */
fun launchCardPurchase(buyFrom: BuyFrom, goods: Goods, sberPay: Boolean, tinkoffPay: Boolean, sbpBanks: List<Any>, card: Boolean) {
    PaymentEvents.logEvent("new_card", params = PaymentEvents.formOpened(goods, analyticsScreen(buyFrom), sberPay, tinkoffPay, sbpBanks.map { it.toString() }, card))
}
