package reporting

import analytics.PaymentEvents
import app.billing.BuyFrom
import app.model.Goods
import app.payment.analyticsScreen

/** Logs that the form goes straight to adding a card: no card is saved and no other method is offered. */
fun reportNoSavedCards(buyFrom: BuyFrom, goods: Goods, sberPay: Boolean, tinkoffPay: Boolean, sbpBanks: List<String>, card: Boolean) {
    PaymentEvents.logEvent("no_saved_cards", params = PaymentEvents.formOpened(goods, analyticsScreen(buyFrom), sberPay, tinkoffPay, sbpBanks, card))
}
