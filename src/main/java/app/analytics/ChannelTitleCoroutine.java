/*
 * Records the captured name under the "название_канала" label of an analytics sink, the same label
 * ChannelNameCoroutine uses. create binds the sink to a fresh copy, and invoke runs that copy's
 * invokeSuspend at once with Unit as its resume value.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.analytics.core.AnalyticsSink;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ChannelTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $name;

    public ChannelTitleCoroutine(String name, Continuation continuationP0) {
        super(2, continuationP0);
        $name = name;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ChannelTitleCoroutine $completion = new ChannelTitleCoroutine($name, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be an AnalyticsSink, or the cast throws ClassCastException before any logging
        // happens.
        return ((ChannelTitleCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ((AnalyticsSink) this.L$0)
                .logValue($name, "название_канала");
        return Unit.INSTANCE;
    }
}
