package app.download4

import app.downloads.store.SaveTokenAction
import app.downloads.store.TokenQuery
import api.TokenRefreshCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshCardDataLambda(private val owner: SyncRepository) {
  suspend operator fun invoke() {
    // The steps must stay in order: the stored refresh token feeds the call, and its result
    // overwrites the stored token.
    val token = withContext(Dispatchers.IO) { TokenQuery(owner.localStorage)() }
    val refreshedToken =
        withContext(Dispatchers.IO) { TokenRefreshCall(owner.restClient, token.refreshToken)() }
    withContext(Dispatchers.IO) { SaveTokenAction(owner.localStorage, refreshedToken)() }
  }
}
