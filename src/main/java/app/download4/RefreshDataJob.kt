/*
 * Calls all() on the owner's statsStore on the IO dispatcher and returns its result.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshDataJob(private val owner: SyncHolder) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        owner.statsStore.all()
    }
}
