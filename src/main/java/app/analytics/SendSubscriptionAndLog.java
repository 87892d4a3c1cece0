/*
 * Suspend lambda that writes subscription data into an AnalyticsSink through two helpers:
 * AppHelpers.addPurchaseFields first, then SubscriptionParams.addSubscriptionParams on its
 * INSTANCE with the same sink and subscription. invoke builds a new instance via create, carrying
 * the subscription and putting the sink in L$0, and runs invokeSuspend on it, which makes both
 * calls in one pass and returns Unit.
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

public final class SendSubscriptionAndLog extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final Goods $subscription;

    public SendSubscriptionAndLog(Goods subscription, Continuation continuation) {
        super(2, continuation);
        this.$subscription = subscription;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendSubscriptionAndLog sendSubscriptionAndLog = new SendSubscriptionAndLog(this.$subscription, continuation);
        sendSubscriptionAndLog.L$0 = obj;
        return sendSubscriptionAndLog;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendSubscriptionAndLog) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.L$0;
        // The subscription is passed to both helpers exactly as captured, null included; neither
        // call is guarded here.
        Goods goods = this.$subscription;
        AppHelpers.addPurchaseFields(analyticsSink, goods);
        SubscriptionParams.addSubscriptionParams(SubscriptionParams.INSTANCE, analyticsSink, goods);
        return Unit.INSTANCE;
    }
}
