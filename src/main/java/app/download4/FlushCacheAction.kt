/*
 * Fetches a nullable list from a paywall request on the IO dispatcher and returns it unchanged.
 */
package app.download4

import api.PayWallsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Запрос списка к [SessionStore.rest] на [Dispatchers.IO].
 */
suspend fun flushCacheAction(store: SessionStore): List<PaidComputation>? =
    withContext(Dispatchers.IO) {
        api.PayWallsRequest()
    }
