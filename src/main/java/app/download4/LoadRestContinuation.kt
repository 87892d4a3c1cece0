/*
 * Calls the rest client's getIntroAbonSeriesChoice on the IO dispatcher and returns its list
 * unchanged.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadRestBlock(cache: SyncRepository): List<IntroAbonSeriesChoice> {
    return withContext(Dispatchers.IO) {
        cache.restClient.getIntroAbonSeriesChoice()
    }
}
