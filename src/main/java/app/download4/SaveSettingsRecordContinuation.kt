/*
 * Upserts one GroupEntity into the facade's local storage via upsertGroup on the IO dispatcher,
 * returning once the write finishes.
 */
package app.download4

import app.model.GroupEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveSettingsRecordBlock(manager: RestStorageFacade, item: GroupEntity) {
    withContext(Dispatchers.IO) {
        manager.localStorage.upsertGroup(item)
    }
}
