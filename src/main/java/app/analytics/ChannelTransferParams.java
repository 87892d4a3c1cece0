/*
 * Writes a channel name and a transfer name into an AnalyticsSink as a suspend lambda. invoke
 * creates a fresh copy holding both strings and the sink, and invokeSuspend on that copy puts each
 * string under its own key. Only create sets builder, so invokeSuspend relies on create having run
 * first.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class ChannelTransferParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final String channelName;
    public final String transferName;

    /**
     * Argument order matters: the first string becomes channelName and the second transferName,
     * and create passes them back in the same order.
     */
    public ChannelTransferParams(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.channelName = str;
        this.transferName = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChannelTransferParams channelTransferParams = new ChannelTransferParams(this.channelName, this.transferName, continuation);
        channelTransferParams.builder = obj;
        return channelTransferParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ChannelTransferParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result that is handed in; the Unit that invoke passes goes through.
        kotlin.ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.builder;
        analyticsSink.put(this.channelName, "название_канала");
        analyticsSink.put(this.transferName, "название_передачи");
        return Unit.INSTANCE;
    }
}
