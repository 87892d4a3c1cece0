package cast

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The progress report saveProgress launches: the receiver's position and duration for ekId/epId. */
internal fun SaveProgressTask(
    owner: CastSenderDefault,
    ekId: Int,
    epId: Int,
    position: Long,
    duration: Long,
    watchId: String,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { LaunchReportCoroutine(owner, ekId, epId, position, duration, watchId) }
