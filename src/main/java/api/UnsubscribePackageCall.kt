/*
 * Calls unsubscribePackage for packageId with a null second argument. Any failed response throws
 * ApiException, and a missing code becomes 0.
 */
package api

import api.ApiException

suspend fun unsubscribePackageCall(repository: PaymentRepository, packageId: Int) {
    val response = repository.paymentService.unsubscribePackage(packageId, null)
    if (response.isSuccess) {
        response.response!!
    } else {
        throw ApiException(response.error, response.code ?: 0)
    }
}
