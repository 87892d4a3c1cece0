/*
 * Fills an analytics sink with the purchase fields and then the subscription params of the
 * captured Goods, with the same body as SubscriptionRefreshCoroutine. create makes a fresh
 * instance for each sink, so L$0 is never shared. invoke runs that instance at once with Unit as
 * its resume value.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.analytics.core.AnalyticsSink;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.util4.AppHelpers;
import app.model.Goods;

public final class SubscriptionReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Goods $subscription;

    public SubscriptionReloadCoroutine(Goods subscription, Continuation continuationP0) {
        super(2, continuationP0);
        $subscription = subscription;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The original instance keeps L$0 unset, and only the returned copy is run.
        SubscriptionReloadCoroutine $completion = new SubscriptionReloadCoroutine($subscription, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not an AnalyticsSink throws ClassCastException here.
        return ((SubscriptionReloadCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        // The Goods is passed as given; neither call checks it for null here.
        AppHelpers.addPurchaseFields($this$$receiver, $subscription);
        SubscriptionParams.addSubscriptionParams(SubscriptionParams.INSTANCE, $this$$receiver, $subscription);
        return Unit.INSTANCE;
    }
}
