package analytics

import app.analytics.core.AnalyticsSink
import app.download4.ReleaseRepository
import kotlin.coroutines.Continuation

/** The parameters of the downloads list's delete event: how many downloads were deleted. */
class DeletedCountCoroutine(
    private val count: Int,
    continuation: Continuation<*>?,
    private val repository: ReleaseRepository,
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(receiver: AnalyticsSink) {
        receiver.putInt(count, "count")
    }
}
