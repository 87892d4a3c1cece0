/*
 * Calls tvScheduleCall on the owner's bookRepository on the IO dispatcher, passing the item id and
 * both dates formatted by formatDayStart; a null endDate is passed as null.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import api.tvScheduleCall

class SaveDateRangeJob(
    private val owner: SyncHelper,
    private val itemId: Int,
    private val startDate: Date,
    private val endDate: Date?,
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        owner.bookRepository.tvScheduleCall(
            itemId,
            owner.formatDayStart(startDate),
            endDate?.let { owner.formatDayStart(it) }
        )
    }
}
