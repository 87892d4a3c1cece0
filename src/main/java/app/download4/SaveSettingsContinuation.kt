/*
 * Upserts one ScreenEntity into the facade's local storage via upsertScreen on the IO dispatcher,
 * returning once the write finishes.
 */
package app.download4

import app.model.ScreenEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveSettingsBlock(manager: RestStorageFacade, item: ScreenEntity) {
    withContext(Dispatchers.IO) {
        manager.localStorage.upsertScreen(item)
    }
}
