/*
 * Runs one ReleaseWindowFetcher call for the given limit and optional date window through the
 * controller's retry loop, with three attempts and an immediate rethrow on CancellationException.
 */
package app.auth2

import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ReleaseWindowLoader(
    private val controller: ReleaseSyncController,
    private val limit: Int,
    private val startDate: Date?,
    private val endDate: Date?
) {
    suspend operator fun invoke(scope: CoroutineScope) = controller.retryOnFailure(
        scope,
        3,
        { it is CancellationException }
    ) {
        ReleaseWindowFetcher(controller, limit, startDate, endDate).invoke()
    }
}
