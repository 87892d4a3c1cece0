/*
 * Runs TvStreamQuery for the given index against the owner's statsStore on the IO dispatcher and
 * returns its result.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.downloads.store.TvStreamQuery

class ReadRecordsJob(private val owner: SyncHolder, private val index: Int) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        TvStreamQuery(owner.statsStore, index).invoke()
    }
}
