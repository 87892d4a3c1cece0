/*
 * Runs localStorage.queryDistinctViaViews on the IO dispatcher and returns its Distinct list
 * unchanged.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearLocalBlock(cache: SyncRepository): List<Distinct> {
    return withContext(Dispatchers.IO) {
        cache.localStorage.queryDistinctViaViews()
    }
}
