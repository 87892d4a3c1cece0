package tracking

import analytics.PaymentEvents
import app.analytics.PaymentType
import app.billing.BuyFrom
import app.model.Goods
import app.model.SbpBank
import app.payment.analyticsScreen

/** The SBP pay button's click on the screen [buyFrom] names, with the methods offered and the bank app chosen, if any. */
fun logSbpBuyClick(buyFrom: BuyFrom, goods: Goods, sberPay: Boolean, tinkoffPay: Boolean, sbpBanks: List<String>, card: Boolean, bank: SbpBank?) =
    PaymentEvents.logBuyClick("Купить_СБП", analyticsScreen(buyFrom), goods, PaymentType.SBP, sberPay, tinkoffPay, sbpBanks, card, bank?.bankName)
