/*
 * Calls refreshCardData on the IO dispatcher, and exceptions propagate to AuthInterceptor, which
 * runs this while holding its token lock.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshTokenCoroutine(private val owner: AuthInterceptor) {
    suspend fun run() {
        val authRepository = owner.authRepository
        withContext(Dispatchers.IO) {
            authRepository.refreshCardData()
        }
    }
}
