/*
 * Runs TvScheduleListQuery with the given array of Ints against the owner's statsStore on the IO
 * dispatcher and returns its result.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.downloads.store.TvScheduleListQuery

class SaveIntegerArrayJob(private val owner: SyncHolder, private val values: Array<Int>) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        TvScheduleListQuery(owner.statsStore, values).invoke()
    }
}
