/*
 * Sends one Android Pay request through the repository's API and converts the raw response with
 * ResponseMapper. AndroidPayRunner calls it inside retryWithDefaults.
 */
package api

import app.sync.MultiActionFunction
import app.network.ResponseMapper

class AndroidPayCoroutine(
    private val repository: PaymentRepository,
    private val payload: String?,
    private val orderId: String?,
    private val phone: String?,
    private val email: String?,
    private val amount: Int?,
    private val quantity: Int?,
    private val description: String?,
) {
    suspend operator fun invoke(): Any? {
        // The token is read from the repository config each time invoke runs, not captured when
        // the object is built, so every call uses the config's current value.
        val response = repository.api.androidPay(
            token = repository.config.token,
            payload = payload,
            orderId = orderId,
            phone = phone,
            email = email,
            amount = amount,
            quantity = quantity,
            description = description,
        )
        return ResponseMapper.mapResponse(response, MultiActionFunction(quantity, 28))
    }
}
