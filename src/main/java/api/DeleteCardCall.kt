/*
 * Deletes a card by id; an unsuccessful response throws ApiException2, using code 0 when the
 * response carries none.
 */
package api

import app.error.ApiException2

class DeleteCardCall(
    private val owner: PaymentRepository,
    private val cardId: String
) {
    suspend operator fun invoke() {
        val response = owner.paymentService.deleteCard(cardId)
        if (!response.isSuccess) {
            throw ApiException2(response.code ?: 0, response.error)
        }
        response.response!!
    }
}
