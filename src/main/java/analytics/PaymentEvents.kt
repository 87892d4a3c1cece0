package analytics

import app.analytics.PaymentMethodParams
import app.analytics.PaymentOptionsParams
import app.analytics.PaymentType
import app.analytics.ScreenId
import app.model.Goods

/** The payment form's events. */
object PaymentEvents : app.analytics.core.EventLogger() {

    /** The parameters of "payment form opened": the goods, the source screen and the methods offered. */
    fun formOpened(goods: Goods, openFrom: ScreenId, sberPay: Boolean, tinkoffPay: Boolean, sbpBanks: List<String>, card: Boolean) =
        PaymentOptionsParams(goods, openFrom, sberPay, tinkoffPay, card, sbpBanks, null)

    /** A pay button's click: the goods, the source screen, how it is paid, the methods offered and the bank chosen. */
    fun logBuyClick(name: String, openFrom: ScreenId, goods: Goods, type: PaymentType, sberPay: Boolean, tinkoffPay: Boolean,
                    sbpBanks: List<String>, card: Boolean, bank: String?) =
        log(name, block = PaymentMethodParams(goods, openFrom, type, sberPay, tinkoffPay, card, sbpBanks, bank, null))
}
