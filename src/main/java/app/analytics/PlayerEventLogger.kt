package app.analytics

import app.model.Goods
import app.model.SbpBank
import app.analytics.core.EventLogger

object PlayerEventLogger : EventLogger() {
    /**
     * The event name comes from the caller; the payment options are forwarded as parameters, the
     * SBP banks by name.
     */
    fun logPlayerEvent(
        event: String,
        openFrom: ScreenId,
        ekInfo: Goods?,
        paymentType: PaymentType?,
        googlePay: Boolean,
        payPal: Boolean,
        showSbpBanks: List<SbpBank>,
        card: Boolean,
        bank: String?,
    ) {
        log(
            event,
            block = PaymentMethodParams(ekInfo, openFrom, paymentType, googlePay, payPal, card, showSbpBanks.map { it.bankName }, bank, null)
        )
    }
}
