package account

import kotlin.coroutines.cancellation.CancellationException

/** Runs [block] and returns its result or what it threw; a cancellation is passed on, not caught. */
suspend inline fun <T> runSuspendCatching(crossinline block: suspend () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}
