/*
 * Asks the payment API to restore one package, passing null as the second argument. On failure it
 * throws ApiException, using code 0 when the response has none.
 */
package api

import api.ApiException

class RestorePackageCoroutine(private val repository: PaymentRepository, private val packageId: Int) {
    suspend operator fun invoke() {
        val response = repository.api.restorePackage(packageId, null)
        if (!response.isSuccess()) throw ApiException(response.error, response.code ?: 0)
        response.response!!
    }
}
