/*
 * Adds purchase fields and then subscription params from the captured Goods to an analytics sink.
 * invoke gives the sink to create, which builds a new instance holding the sink and the same
 * Goods. It then runs that instance's invokeSuspend with Unit, and the body returns Unit with no
 * suspension point.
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

public final class SubscriptionRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * May be null, and is passed to both helpers without a check.
     */
    public final Goods $subscription;

    public SubscriptionRefreshCoroutine(Goods subscription, Continuation continuationP0) {
        super(2, continuationP0);
        $subscription = subscription;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SubscriptionRefreshCoroutine $completion = new SubscriptionRefreshCoroutine($subscription, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubscriptionRefreshCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if resumed with a failure result, which invoke never passes.
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        AppHelpers.addPurchaseFields($this$$receiver, $subscription);
        // Runs after the purchase fields, through the shared SubscriptionParams.INSTANCE.
        SubscriptionParams.addSubscriptionParams(SubscriptionParams.INSTANCE, $this$$receiver, $subscription);
        return Unit.INSTANCE;
    }
}
