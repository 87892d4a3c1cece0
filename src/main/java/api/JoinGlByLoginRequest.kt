/*
 * Joins by login and secret and turns the server's next-step name into an AuthNextStep, throwing
 * ApiException when the call fails.
 */
package api

import app.auth.AuthNextStep
import api.ApiException

class JoinGlByLoginRequest(
    private val repository: AuthRepository,
    private val login: String,
    private val secret: String,
) {
    suspend operator fun invoke(): AuthNextStep {
        val response = repository.authService.joinGlByLogin(login = login, secret = secret)
        return if (response.isSuccess) {
            val authNextStep = response.response!!.authNextStep
            // unknown step names fall back to MAIN
            try {
                // A null name is replaced by "MAIN", and valueOf accepts only an exact constant
                // name, so any other value throws and is caught below.
                AuthNextStep.valueOf(authNextStep ?: "MAIN")
            } catch (e: IllegalArgumentException) {
                AuthNextStep.MAIN
            }
        } else throw ApiException(response.error, response.code ?: 0)
    }
}
