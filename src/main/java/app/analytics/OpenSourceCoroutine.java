/*
 * Fills an analytics sink for an opening event. Purchase fields from the captured Goods come
 * first, then the fixed value "Пэйвол" under "open_from". create binds the sink to a fresh
 * instance holding the same Goods, and invoke runs that instance at once. Nothing suspends, so the
 * result is always Unit.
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

public final class OpenSourceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * May be null, and is passed to addPurchaseFields without a check here.
     */
    public final Goods $subscription;

    public OpenSourceCoroutine(Goods subscription, Continuation continuationP0) {
        super(2, continuationP0);
        $subscription = subscription;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        OpenSourceCoroutine $completion = new OpenSourceCoroutine($subscription, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OpenSourceCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        // Purchase fields are written before the "open_from" entry. The value logged there is a
        // constant, not taken from the Goods.
        AppHelpers.addPurchaseFields($this$$receiver, $subscription);
        $this$$receiver.logValue("Пэйвол", "open_from");
        return Unit.INSTANCE;
    }
}
