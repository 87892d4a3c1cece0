/*
 * Reads episodes with localStorage.queryEpisodesViaCities on the IO dispatcher and returns that
 * list as is.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshLocalBlock(cache: SyncRepository): List<Episode> {
    return withContext(Dispatchers.IO) {
        cache.localStorage.queryEpisodesViaCities()
    }
}
