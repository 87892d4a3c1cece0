/*
 * Logs one channel-name value into an analytics sink. invoke hands the sink to create, which binds
 * it to a fresh instance. invokeSuspend then records the captured name under "название_канала" and
 * returns Unit without suspending.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.analytics.core.AnalyticsSink;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ChannelNameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $name;

    public ChannelNameCoroutine(String name, Continuation continuationP0) {
        super(2, continuationP0);
        $name = name;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call gets its own instance carrying the same name, so the L$0 set here is never
        // shared between runs.
        ChannelNameCoroutine $completion = new ChannelNameCoroutine($name, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChannelNameCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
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
