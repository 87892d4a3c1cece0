/*
 * Runs RegisterPayCoroutine inside retryWithDefaults and returns its result as Any?, so callers
 * lose the String type of the purchase id.
 */
package api

import account.retryWithDefaults

class RegisterPayRunner(private val repository: PaymentRepository, private val orderId: String?, private val phone: String?, private val amount: Int?, private val quantity: Int?) {
    suspend operator fun invoke(): Any? {
        val result = retryWithDefaults {
            RegisterPayCoroutine(repository, orderId, phone, amount, quantity)()
        }
        return result
    }
}
