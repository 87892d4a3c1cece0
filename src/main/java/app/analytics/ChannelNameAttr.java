/*
 * Writes a captured channel name to an AnalyticsSink; invoke copies the lambda through create with
 * the sink bound and runs invokeSuspend immediately, which writes the value and returns Unit
 * without ever suspending.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ChannelNameAttr extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String channelName;
    public Object sink;

    public ChannelNameAttr(String str, Continuation continuation) {
        // Arity 2 matches Function2: the sink and the continuation.
        super(2, continuation);
        this.channelName = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A new copy per call keeps this instance's sink unset, so one instance can serve many
        // sinks.
        return ((ChannelNameAttr) create((AnalyticsSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChannelNameAttr channelNameAttr = new ChannelNameAttr(this.channelName, continuation);
        channelNameAttr.sink = obj;
        return channelNameAttr;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.sink;
        String str = this.channelName;
        // The name is written as is, null included, with the key as the second argument.
        analyticsSink.putString(str, "название_канала");
        return Unit.INSTANCE;
    }
}
