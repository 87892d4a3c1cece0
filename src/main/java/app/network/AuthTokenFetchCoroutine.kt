/*
 * Reads the access token from the repository's uploadPending result, and yields null on
 * NotFoundException.
 */
package app.network

import app.errors.NotFoundException

internal class AuthTokenFetchCoroutine(private val owner: AuthInterceptor) {
    suspend fun fetch(): String? {
        return try {
            owner.authRepository.uploadPending().accessToken
        } catch (e: NotFoundException) {
            null
        }
    }
}
