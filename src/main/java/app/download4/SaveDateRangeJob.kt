package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import api.TvScheduleCall

class SaveDateRangeJob(
    private val owner: SyncHolder,
    private val itemId: Int,
    private val startDate: Date,
    private val endDate: Date?,
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Both dates pass through formatDayStart. A null endDate stays null instead of being
        // formatted.
        TvScheduleCall(
            owner.bookRepository,
            itemId,
            owner.formatDayStart(startDate),
            endDate?.let { owner.formatDayStart(it) }
        ).invoke()
    }
}
