/*
 * Creates a payment through the owner's payment service, passing both nullable ids and the text
 * fields as given, and maps the reply with ResultMapper(29).
 */
package api

import app.network.ResponseMapper
import app.flow2.ResultMapper

class CreatePaymentCall(
    private val owner: PaymentRepository,
    private val firstId: Int?,
    private val secondId: Int?,
    private val name: String,
    private val type: String,
    private val description: String
) {
    suspend operator fun invoke() = ResponseMapper.map(owner.paymentService.createPayment(firstId, secondId,
        name, type, description), ResultMapper(29))
}
