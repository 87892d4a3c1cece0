/*
 * Wraps a DeferredPromise that has a do-nothing receiver so outside code can settle it; resolve
 * completes the promise's result holder, then cancels its scheduled task.
 */
package app.promise

class Deferred(executor: TaskExecutor) {

    val promise: DeferredPromise = run {
        val executor = executor
        val receiver = NoOpFunction3
        DeferredPromise(executor, receiver)
    }

    fun resolve(value: Any?) {
        val promise = this.promise
        val result = ResolvedResult(value)
        promise.resultHolder.complete(result)
        promise.scheduledTask.cancel(true)
    }

    fun reject(error: PendingHandle) {
        promise.reject(error)
    }
}
