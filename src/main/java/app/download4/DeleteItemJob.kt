package app.download4

import api.GetPromoCodeCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteItemJob(private val store: EpgRepository, private val itemId: Int) {
    /**
     * itemId passes straight through; the built call is returned untyped.
     */
    suspend fun run(): Any? = withContext(Dispatchers.IO) { GetPromoCodeCall(store.api, itemId) }
}
