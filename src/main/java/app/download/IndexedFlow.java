/*
 * Flow that collects an upstream flow through a TaskFlowFilter set up with a fixed value and a
 * mode number. The mode comes from caseIndex: 0 to 4 pass through unchanged, and every other
 * index, negative ones included, becomes 5. The upstream drives collection; this class only wraps
 * the downstream collector.
 */
package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    /**
     * Selects the filter mode; collect folds values outside 0 to 4 into mode 5.
     */
    public final int caseIndex;
    public final Flow upstream;
    public final int value;

    public IndexedFlow(Flow upstream, int value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = upstream;
        this.value = value;
    }

    /**
     * Returns Unit when the upstream finishes without suspending, or passes the suspension marker
     * back unchanged so the caller's coroutine suspends. A new filter is created on every collect
     * call, so repeated collections share no filter state.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (caseIndex) {
            case 0:
                {
                    TaskFlowFilter filter = new TaskFlowFilter(value, 0, collector);
                    Object o = upstream.collect(filter, continuation);
                    return o != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
                }
            case 1:
                {
                    TaskFlowFilter filter = new TaskFlowFilter(value, 1, collector);
                    Object o = upstream.collect(filter, continuation);
                    return o != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
                }
            case 2:
                {
                    TaskFlowFilter filter = new TaskFlowFilter(value, 2, collector);
                    Object o = upstream.collect(filter, continuation);
                    return o != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
                }
            case 3:
                {
                    TaskFlowFilter filter = new TaskFlowFilter(value, 3, collector);
                    Object o = upstream.collect(filter, continuation);
                    return o != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
                }
            case 4:
                {
                    TaskFlowFilter filter = new TaskFlowFilter(value, 4, collector);
                    Object o = upstream.collect(filter, continuation);
                    return o != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
                }
            // Example: caseIndex 9 and caseIndex -1 both land here and build a filter with mode 5.
            default:
                {
                    TaskFlowFilter filter = new TaskFlowFilter(value, 5, collector);
                    Object o = upstream.collect(filter, continuation);
                    return o != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
                }
        }
    }
}
