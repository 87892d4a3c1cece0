/*
 * Upserts one EkInfo into the facade's local storage on the IO dispatcher, returning once the
 * write finishes.
 */
package app.download4

import app.model.EkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveRecordBlock(manager: RestStorageFacade, item: EkInfo) {
    withContext(Dispatchers.IO) {
        manager.localStorage.upsertEkInfo(item)
    }
}
