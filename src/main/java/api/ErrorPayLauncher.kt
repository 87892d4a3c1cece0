/*
 * Reports an error code and optional reason for a payment, running the request and its success
 * check inside retryWithDefaults.
 */
package api

import account.retryWithDefaults
import app.error.ApiException2

class ErrorPayLauncher(
    private val repository: PaymentRepository,
    private val paymentId: String,
    private val errorCode: Int,
    private val reason: String?
) {
    suspend operator fun invoke() {
        retryWithDefaults {
            val response = repository.paymentService.errorPay(paymentId, errorCode, reason)
            // The exception propagates out of the block into retryWithDefaults; a missing code is
            // sent as 0.
            if (!response.isSuccess) {
                throw ApiException2(response.code ?: 0, response.error)
            }
            response.response!!
        }
    }
}
