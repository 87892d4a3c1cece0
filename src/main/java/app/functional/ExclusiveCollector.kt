package app.functional

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

/**
 * Runs [block] exclusively: the session created with [selector] replaces the one held in [slot],
 * and the previous session's job is cancelled and joined before [block] starts.
 */
class ExclusiveCollector<T, R>(
    private val selector: CoroutineScope.() -> T,
    private val slot: AtomicReference<ObserveEventsContinuation<T>?>,
    private val block: suspend (T) -> R,
) {
    suspend fun CoroutineScope.collect(): R {
        val session = ObserveEventsContinuation(
            this.coroutineContext.job,
            selector(this)
        )
        // This session is published before waiting, so a later call cancels this one; joining
        // means the old block has ended.
        slot.getAndSet(session)?.job?.cancelAndJoin()

        try {
            return block(session.value)
        } finally {
            // Clear the slot if it contains this session.
            while (!slot.compareAndSet(session, null)) {
                // Another call already took the slot; leave its session in place.
                if (slot.get() !== session) {
                    break
                }
            }
        }
    }
}
