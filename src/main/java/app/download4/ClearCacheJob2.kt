package app.download4

import api.GetPromoCodesCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheJob2(private val store: EpgRepository) {
    /**
     * Needs only store.api; the built call is returned to callers untyped.
     */
    suspend fun run(): Any? = withContext(Dispatchers.IO) { GetPromoCodesCall(store.api) }
}
