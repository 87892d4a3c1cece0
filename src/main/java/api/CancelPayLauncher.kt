/*
 * Cancels a payment by id inside retryWithDefaults; a failed response throws ApiException, using
 * code 0 when none is given, and a success needs a non-null body.
 */
package api

import account.retryWithDefaults
import api.ApiException

class CancelPayLauncher(private val paymentRepository: PaymentRepository, private val payId: String) {
    suspend operator fun invoke() {
        retryWithDefaults {
            paymentRepository.paymentService.cancelPay(payId)
                .run {
                    if (!isSuccess()) throw ApiException(error, code ?: 0)
                    response!!
                    Unit
                }
        }
    }
}
