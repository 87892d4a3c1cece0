/*
 * Continuation that TaskFlowFilter.a suspends with. When resumed it keeps the result, marks label
 * and re-enters a with a null value and this object.
 */
package app.download;

import kotlin.coroutines.Continuation;

public final class WorkerStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TaskFlowFilter collector;

    public WorkerStartContinuation(TaskFlowFilter collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the collector that it is being resumed
        label |= 0x80000000;
        return collector.a(null, this);
    }
}
