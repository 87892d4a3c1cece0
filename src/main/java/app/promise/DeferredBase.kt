/*
 * Common state of deferred promises: a process-wide count of constructed instances, a started flag
 * and a pending child list filled by ExecutorChain, and the result holder that listeners wait on.
 */
package app.promise

import app.future.ListenerQueue
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

abstract class DeferredBase(executor: TaskExecutor) : ExecutorChain(executor) {

    companion object {
        @JvmField
        val instanceCount: AtomicInteger = AtomicInteger(0)
    }

    @JvmField var started: Boolean = false

    @JvmField val pending: ArrayList<Any?> = ArrayList()

    init {
        instanceCount.getAndIncrement()
    }

    @JvmField val resultHolder: ListenerQueue = ListenerQueue()
}
