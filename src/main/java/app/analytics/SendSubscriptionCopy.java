/*
 * Suspend lambda that passes an AnalyticsSink and the captured subscription to
 * AppHelpers.addPurchaseFields, which decides the fields written. invoke gets a fresh instance
 * from create, with the subscription copied across and the sink stored in L$0, and runs
 * invokeSuspend on it.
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

public final class SendSubscriptionCopy extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final Goods $subscription;

    public SendSubscriptionCopy(Goods subscription, Continuation continuation) {
        super(2, continuation);
        this.$subscription = subscription;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendSubscriptionCopy sendSubscriptionCopy = new SendSubscriptionCopy(this.$subscription, continuation);
        sendSubscriptionCopy.L$0 = obj;
        return sendSubscriptionCopy;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendSubscriptionCopy) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the helper is called, so nothing is written to
        // the sink in that case.
        ResultKt.throwOnFailure(obj);
        AppHelpers.addPurchaseFields((AnalyticsSink) this.L$0, this.$subscription);
        return Unit.INSTANCE;
    }
}
