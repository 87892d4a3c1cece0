/*
 * Wraps a continuation as a task that always asks for dispatch. When run, it turns the stored
 * state into a Result and resumes the continuation, either through its unwrapped intercepted form
 * with ConfigUtils.resumeCancellable or directly through resumeWith.
 */
package scheduling

import concurrency.ContinuationTask
import concurrency.Coroutines
import helpers.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class ResumeContinuation(
    @JvmField val continuation: Continuation<Any?>,
    context: CoroutineContext
) : ContinuationTask(context, true), CoroutineStackFrame {

    final override val isDispatchRequired: Boolean get() = true
    /**
     * Links the stack trace to the wrapped continuation when that continuation is itself a stack
     * frame.
     */
    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame
    override fun resumeIntercepted(state: Any?) {
        // The unwrapped form is what gets resumed.
        val completion = AppUtils.unwrapIntercepted(continuation)
        ConfigUtils.resumeCancellable(Coroutines.toResult(state), completion)
    }

    override fun resumeDirect(state: Any?) {
        continuation.resumeWith(Coroutines.toResult(state))
    }
}
