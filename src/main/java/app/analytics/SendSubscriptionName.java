/*
 * Suspend lambda that adds the captured subscription's package name to an AnalyticsSink under a
 * fixed label. invoke creates a fresh instance holding the subscription and the sink in L$0, and
 * invokeSuspend makes the single addParam call on it.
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

public final class SendSubscriptionName extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final Goods $subscription;

    public SendSubscriptionName(Goods subscription, Continuation continuation) {
        super(2, continuation);
        this.$subscription = subscription;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendSubscriptionName sendSubscriptionName = new SendSubscriptionName(this.$subscription, continuation);
        sendSubscriptionName.L$0 = obj;
        return sendSubscriptionName;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendSubscriptionName) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After any failure result is rethrown, the next call adds the package name, or null when
        // no subscription was captured, so the parameter is present either way.
        ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.L$0).addParam(this.$subscription != null ? this.$subscription.getPackageName() : null, "название_подписки");
        return Unit.INSTANCE;
    }
}
