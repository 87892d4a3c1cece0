package app.analytics

import app.model.Goods
import app.analytics.core.EventLogger

object PlayerEventLogger : EventLogger() {
    /**
     * The event name comes from the caller; the payment options are forwarded unchanged as
     * parameters.
     */
    fun logPlayerEvent(
        event: String,
        openFrom: OpenSource,
        ekInfo: Goods?,
        paymentType: PaymentType?,
        googlePay: Boolean,
        payPal: Boolean,
        showSbpBanks: List<Bank>,
        card: Boolean,
        bank: String?,
    ) {
        log(
            event,
            block = PaymentMethodParams(ekInfo, openFrom, paymentType, googlePay, payPal, card, showSbpBanks, bank)
        )
    }
}
