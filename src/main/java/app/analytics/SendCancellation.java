/*
 * Suspend lambda that records a subscription cancellation into an AnalyticsSink: the
 * subscription's package name, the reason and the reason text, each under its own fixed label.
 * invoke copies the captured subscription, reason and text into a new instance via create, which
 * keeps the sink in L$0, and runs invokeSuspend on it. The body completes in one pass and returns
 * Unit.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.Goods;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendCancellation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final String $reason;
    public final String $reasonText;
    public final Goods $subscription;

    public SendCancellation(Goods subscription, String reason, String reasonText, Continuation continuation) {
        super(2, continuation);
        this.$subscription = subscription;
        this.$reason = reason;
        this.$reasonText = reasonText;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Captured values are reused unchanged, so every run of this lambda reports the same
        // cancellation.
        SendCancellation sendCancellation = new SendCancellation(this.$subscription, this.$reason, this.$reasonText, continuation);
        sendCancellation.L$0 = obj;
        return sendCancellation;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendCancellation) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.L$0;
        // A null subscription still produces this parameter, with a null value, rather than
        // throwing.
        analyticsSink.addParam(this.$subscription != null ? this.$subscription.getPackageName() : null, "название_подписки");
        analyticsSink.addParam(this.$reason, "причина_отмены");
        analyticsSink.addParam(this.$reasonText, "текст_причины");
        return Unit.INSTANCE;
    }
}
