/*
 * Suspend lambda that forwards the sink and captured subscription to AppHelpers.addPurchaseFields
 * and returns Unit. invoke builds a copy through create, storing the sink in L$0, and runs
 * invokeSuspend on that copy without suspending.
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

public final class SendSubscriptionState extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final Goods $subscription;

    public SendSubscriptionState(Goods subscription, Continuation continuation) {
        super(2, continuation);
        this.$subscription = subscription;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance is the one whose body runs, so both the subscription and the sink must
        // be set on it here.
        SendSubscriptionState sendSubscriptionState = new SendSubscriptionState(this.$subscription, continuation);
        sendSubscriptionState.L$0 = obj;
        return sendSubscriptionState;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendSubscriptionState) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure passed in is thrown here, so the helper runs only for a successful resume.
        ResultKt.throwOnFailure(obj);
        AppHelpers.addPurchaseFields((AnalyticsSink) this.L$0, this.$subscription);
        return Unit.INSTANCE;
    }
}
