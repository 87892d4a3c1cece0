/*
 * Sends a params string to the profile service inside retryWithDefaults; an unsuccessful response
 * throws ApiException2, using 0 when no code is given.
 */
package api

import account.retryWithDefaults
import app.error.ApiException2

class SetParamsLauncher(
    private val repository: ProfileRemote,
    private val params: String
) {
    suspend operator fun invoke() {
        retryWithDefaults {
            val response = repository.profileService.setParams(params)
            if (!response.isSuccess) {
                throw ApiException2(response.code ?: 0, response.error)
            }
            response.response!!
        }
    }
}
