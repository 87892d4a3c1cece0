/*
 * Clears the interceptor's logout store on the IO dispatcher, and AuthInterceptor runs it blocking
 * after cancelling every call.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogoutCoroutine(private val owner: AuthInterceptor) {
    suspend fun run() {
        val logoutHelper = owner.logoutHelper
        withContext(Dispatchers.IO) {
            logoutHelper.clear()
        }
    }
}
