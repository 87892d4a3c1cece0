/*
 * Wraps AndroidPayCoroutine in retryWithDefaults. It builds a fresh coroutine from the same stored
 * arguments inside the block and returns whatever that call yields.
 */
package api

import account.retryWithDefaults

class AndroidPayRunner(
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
        val result = retryWithDefaults {
            AndroidPayCoroutine(repository, payload, orderId, phone, email, amount, quantity, description)()
        }
        return result
    }
}
