/*
 * Sends a TV pairing code; the local lambda throws ApiException on failure, and on success a null
 * body makes the !! throw.
 */
package api

import api.ApiException

class PairingCodeCall(
    private val authRepository: AuthRepository,
    private val pairingCode: String,
) {
    suspend operator fun invoke() {
        authRepository.service.sendTvPairingCode(pairingCode).let { response ->
            val intermediate = { if (!response.isSuccess()) throw ApiException(response.error, response.code ?: 0) }
            intermediate()
            response.response!!
        }
    }
}
