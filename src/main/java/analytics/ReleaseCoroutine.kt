package analytics

import app.analytics.core.AnalyticsSink
import app.download4.ReleaseRepository
import kotlin.coroutines.Continuation

/**
 * The parameters of the downloads list's manage event. The callers pass the releases repository;
 * which of its values the event carries is not known, so it writes none.
 */
class ReleaseCoroutine(
    private val repository: ReleaseRepository,
    continuation: Continuation<*>?,
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(receiver: AnalyticsSink) {}
}
