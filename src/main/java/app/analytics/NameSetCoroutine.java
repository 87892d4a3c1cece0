/*
 * Writes the captured name under "название_ек" to an analytics sink, with the same label and body
 * as NameSaveCoroutine. The sink arrives as invoke's first argument, create binds it to a new
 * instance, and invokeSuspend reads it from L$0, finishes in one step and returns Unit.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.analytics.core.AnalyticsSink;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class NameSetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $name;

    public NameSetCoroutine(String name, Continuation continuationP0) {
        super(2, continuationP0);
        $name = name;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        NameSetCoroutine $completion = new NameSetCoroutine($name, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unit is passed as the resume value, so the failure check in invokeSuspend passes on this
        // path. A p1 that is not a sink throws ClassCastException.
        return ((NameSetCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        // The name is logged without a null check.
        $this$$receiver.logValue($name, "название_ек");
        return Unit.INSTANCE;
    }
}
