/*
 * Reads the stored token, asks the API for a new one with its refresh token, then saves the
 * result, each step on the IO dispatcher.
 */
package app.download4

import app.downloads.store.TokenQuery
import api.TokenRefreshCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshCardDataLambda(private val owner: SyncRepository) {
  suspend operator fun invoke() {
    val token = withContext(Dispatchers.IO) { TokenQuery(owner.localStorage)() }
    val refreshedToken =
        withContext(Dispatchers.IO) { TokenRefreshCall(owner.rest, token.refreshToken)() }
    // Runs only if the refresh call returns; if it throws, the stored token stays as it was.
    withContext(Dispatchers.IO) { owner.localStorage.saveToken(refreshedToken) }
  }
}
