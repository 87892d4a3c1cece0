/*
 * Suspend lambda whose body is a single call to AppHelpers.addPurchaseFields with the sink held in
 * L$0 and the captured subscription. create builds the instance that actually runs: it keeps the
 * subscription and records the sink, and invoke then calls invokeSuspend on that new instance.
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

public final class SendSubscriptionDetails extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final Goods $subscription;

    public SendSubscriptionDetails(Goods subscription, Continuation continuation) {
        super(2, continuation);
        this.$subscription = subscription;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendSubscriptionDetails sendSubscriptionDetails = new SendSubscriptionDetails(this.$subscription, continuation);
        // invokeSuspend casts L$0 to AnalyticsSink, so the sink must be stored before the body
        // runs; invoke ensures this by calling create first.
        sendSubscriptionDetails.L$0 = obj;
        return sendSubscriptionDetails;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendSubscriptionDetails) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppHelpers.addPurchaseFields((AnalyticsSink) this.L$0, this.$subscription);
        return Unit.INSTANCE;
    }
}
