/*
 * Static helpers that hang a continuation on a source promise and return the child promise it
 * settles. Each casts the source to DeferredBase, marks it started, makes a Deferred on the
 * source's executor, registers a TaskRunnable on the source's result holder to run on that
 * executor, and adds the child to the source's pending list. chainThen registers the kind-1
 * runnable, whose transform returns a promise to adopt; chainCatch registers kind 0, whose
 * transform returns a plain value.
 */
package app.promise

import app.navigation.NavListenerWrapper

abstract class ExecutorChain(val executor: TaskExecutor) : PromiseValue() {

    companion object {

        @JvmField
        val DEFAULT_OPTIONS: NavListenerWrapper = NavListenerWrapper(0, 3)

        @JvmStatic
        fun chainThen(
            s: ExecutorChain,
            success: Function1<Any?, Any?>,
            failure: Function1<Any?, Any?>?,
            flags: Int,
        ): DeferredPromise {
            val e = s.executor
            val options = flags
            // Bit 4 of flags drops the failure handler, so rejections pass straight through; flags
            // 5 has bit 4 set and drops it, while flags 1 keeps it.
            val f = if (options and 4 != 0) null else failure
            val b = s as DeferredBase
            b.started = true
            val j = Deferred(e)
            val g = TaskRunnable(b, success, j, f)
            b.resultHolder.addListener(g, e)
            val c = b.pending
            val a = j.promise
            c.add(a)
            return a
        }

        @JvmStatic
        fun chainCatch(
            s: ExecutorChain,
            success: Function1<Any?, Any?>,
            failure: Function1<Any?, Any?>?,
            flags: Int,
        ): DeferredPromise {
            val e = s.executor
            val options = flags
            val f = if (options and 4 != 0) null else failure
            val b = s as DeferredBase
            b.started = true
            val j = Deferred(e)
            val g = TaskRunnable(b, j, success, f, 0)
            b.resultHolder.addListener(g, e)
            val c = b.pending
            val a = j.promise
            c.add(a)
            return a
        }
    }
}
