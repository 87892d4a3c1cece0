/*
 * Suspend lambda that writes four filter-search attributes into an AnalyticsSink. invoke makes a
 * fresh copy bound to the sink through create, and invokeSuspend then records the value, tab,
 * chosen result and found-item count under fixed keys, finishing in one step.
 */
package app.analytics;

import kotlin.ResultKt;

import app.analytics.core.AnalyticsSink;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FilterLogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer count;
    public final String result;
    public final String tab;
    public final String value;
    /**
     * Receiver given to create; invokeSuspend casts it to AnalyticsSink, so it must hold a sink
     * before the body runs.
     */
    public Object scope;

    public FilterLogContinuation(
            String value,
            String tab,
            String result,
            Integer count,
            Continuation continuation
    ) {
        super(2, continuation);
        this.value = value;
        this.tab = tab;
        this.result = result;
        this.count = count;
    }

    @Override
    public Continuation create(Object scope, Continuation c) {
        // A new instance per call keeps the captured values but binds its own scope, so one lambda
        // can run against several sinks.
        FilterLogContinuation newC = new FilterLogContinuation(value, tab, result, count, c);
        newC.scope = scope;
        return newC;
    }

    @Override
    public Object invoke(Object sinkArg, Object c) {
        return ((FilterLogContinuation) create((AnalyticsSink) sinkArg, (Continuation) c)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object res) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any attribute is written.
        ResultKt.throwOnFailure(res);
        AnalyticsSink sink = (AnalyticsSink) this.scope;
        sink.record(value, "значение");
        sink.record(tab, "таб");
        sink.record(result, "выбран_результат");
        // count is a boxed Integer and is passed on as is, null included.
        sink.record(count, "количество_найденных_элементов");
        return Unit.INSTANCE;
    }
}
