/*
 * Records a store error against a Goods. Purchase fields from the captured Goods go into the
 * analytics sink first, then the captured error code under "код_ошибки_магазина". create builds a
 * fresh instance with both values and the sink in L$0, and invoke runs it with Unit. The body
 * makes two calls and returns without suspending.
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

public final class StoreErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * A boxed value, so it can be null, and it is then logged as null.
     */
    public final Integer $errorCode;
    public final Goods $subscription;

    /**
     * The Goods comes first and then the code, and create passes them back in this order.
     */
    public StoreErrorCoroutine(Goods subscription, Integer errorCode, Continuation continuationP0) {
        super(2, continuationP0);
        $subscription = subscription;
        $errorCode = errorCode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StoreErrorCoroutine $completion = new StoreErrorCoroutine($subscription, $errorCode, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StoreErrorCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        AppHelpers.addPurchaseFields($this$$receiver, $subscription);
        $this$$receiver.logValue($errorCode, "код_ошибки_магазина");
        return Unit.INSTANCE;
    }
}
