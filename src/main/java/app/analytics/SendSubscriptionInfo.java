/*
 * Suspend lambda that adds purchase fields for the captured subscription to an AnalyticsSink by
 * delegating to AppHelpers.addPurchaseFields. invoke calls create to make a new instance holding
 * the subscription and the sink in L$0, then runs invokeSuspend on it, which finishes in one step
 * and returns Unit.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.Goods;
import app.util4.AppHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendSubscriptionInfo extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final Goods $subscription;

    public SendSubscriptionInfo(Goods subscription, Continuation continuation) {
        super(2, continuation);
        // Captured once, so every copy made by create reuses the same subscription reference.
        this.$subscription = subscription;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendSubscriptionInfo sendSubscriptionInfo = new SendSubscriptionInfo(this.$subscription, continuation);
        sendSubscriptionInfo.L$0 = obj;
        return sendSubscriptionInfo;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendSubscriptionInfo) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppHelpers.addPurchaseFields((AnalyticsSink) this.L$0, this.$subscription);
        return Unit.INSTANCE;
    }
}
