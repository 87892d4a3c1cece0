/*
 * Returns the intro image strings from the auth service unchanged, throwing ApiException when the
 * call fails, with code 0 if none is given.
 */
package api

import api.ApiException

class IntroImagesRequest(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke(): List<String> {
        val response = repository.authService.getIntroImages()
        return if (response.isSuccess) {
            response.response!!
        } else throw ApiException(response.error, response.code ?: 0)
    }
}
