/*
 * Checks a payment by id and token through the repository's payment service and maps the reply
 * with ResultMapper(28).
 */
package api

import app.network.ResponseMapper
import app.flow2.ResultMapper

class CheckPaymentCall(
    private val owner: PaymentRepository,
    private val paymentId: String,
    private val token: String
) {
    suspend operator fun invoke() =
        ResponseMapper.map(owner.paymentService.checkPayment(paymentId, token), ResultMapper(28))
}
