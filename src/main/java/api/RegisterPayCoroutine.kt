/*
 * Registers a payment and returns the purchase id from the response.
 */
package api

import api.ApiException

class RegisterPayCoroutine(
    private val repository: PaymentRepository,
    private val orderId: String?,
    private val phone: String?,
    private val amount: Int?,
    private val quantity: Int?,
) {
    suspend operator fun invoke(): String {
        val response = repository.api.registerPay(
            orderId = orderId,
            phone = phone,
            amount = amount,
            quantity = quantity,
        )
        // On failure this throws ApiException with the response code, or 0 if there is none. On
        // success, a null body makes the non-null assertion throw NullPointerException.
        if (!response.isSuccess()) throw ApiException(response.error, response.code ?: 0)
        return response.response!!.purchaseId
    }
}
