/*
 * Logs the captured name into an analytics sink under "название_ек". invoke wraps create and
 * invokeSuspend. create makes a new instance carrying the name and the sink, and invokeSuspend
 * reads the sink back from L$0 and writes a single value.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.analytics.core.AnalyticsSink;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class NameSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $name;

    public NameSaveCoroutine(String name, Continuation continuationP0) {
        super(2, continuationP0);
        $name = name;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The name is copied into the new instance and the original is left untouched, so one
        // instance can serve as a factory for many runs.
        NameSaveCoroutine $completion = new NameSaveCoroutine($name, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NameSaveCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        // This is a single write, and the name goes in as given, null included.
        $this$$receiver.logValue($name, "название_ек");
        return Unit.INSTANCE;
    }
}
