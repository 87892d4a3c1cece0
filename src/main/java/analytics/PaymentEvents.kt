package analytics

import app.analytics.PaymentOptionsParams
import app.analytics.ScreenId
import app.model.Goods

/** The payment form's events. */
object PaymentEvents : app.analytics.core.EventLogger() {

    /** The parameters of "payment form opened": the goods, the source screen and the methods offered. */
    fun formOpened(goods: Goods, openFrom: ScreenId, sberPay: Boolean, tinkoffPay: Boolean, sbpBanks: List<String>, card: Boolean) =
        PaymentOptionsParams(goods, openFrom, sberPay, tinkoffPay, card, sbpBanks, null)
}
