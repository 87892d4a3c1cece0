/*
 * Hands the reminder list to rest.migrateReminderDetails on the IO dispatcher and returns the Int
 * that call yields.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendListBlock(info: DataRepository, value: List<ReminderEntity>): Int {
    return withContext(Dispatchers.IO) {
        info.rest.migrateReminderDetails(value)
    }
}
