/*
 * Sends a card payment for an order with card, expiry, CVV and bonus data, and passes the service
 * reply through mapResponse with ResultMapper(27).
 */
package api

import app.flow2.ResultMapper
import app.network.mapResponse

class CardPayCall(
    private val paymentRepository: PaymentRepository,
    private val orderId: String,
    private val amount: Float,
    private val cardNumber: String,
    private val cardHolder: String,
    private val saveCard: Boolean?,
    private val month: Int?,
    private val year: Int?,
    private val cvv: Int?,
    private val bonusAmount: Int?,
    private val description: String,
    private val autoPayment: Boolean,
) {
    /**
     * Both flags go to the service as 1 or 0, and a null saveCard counts as 0 like false; the
     * empty string fills the slot between description and the autopay flag.
     */
    suspend operator fun invoke() =
        paymentRepository.paymentService.cardPay(
            orderId,
            amount,
            cardNumber,
            cardHolder,
            (if (saveCard == true) 1 else 0),
            month,
            year,
            cvv,
            bonusAmount,
            description,
            "",
            if (autoPayment) 1 else 0,
        ).mapResponse(ResultMapper(27))
}
