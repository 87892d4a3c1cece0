/*
 * Fills an analytics sink for a cancellation event. create binds the sink to a fresh instance and
 * invoke runs that instance with Unit as its resume value. invokeSuspend logs null under the two
 * cancellation labels, then adds purchase fields and subscription params from the captured Goods.
 * The body never suspends, so each run finishes inside one invokeSuspend call.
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

public final class CancellationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the receiver sink for one run. Only create sets it, so it stays null on an instance
     * built directly by the constructor.
     */
    public Object L$0;
    public final Goods $subscription;

    public CancellationCoroutine(Goods subscription, Continuation continuationP0) {
        super(2, continuationP0);
        $subscription = subscription;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CancellationCoroutine $completion = new CancellationCoroutine($subscription, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast throws ClassCastException unless p1 is an AnalyticsSink. Unit is the resume
        // value, so the failure check below does not throw on this path.
        return ((CancellationCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        // Both labels get a null value. Purchase fields are written before subscription params.
        $this$$receiver.logValue(null, "причина_отмены");
        $this$$receiver.logValue(null, "текст_причины");
        AppHelpers.addPurchaseFields($this$$receiver, $subscription);
        SubscriptionParams.addSubscriptionParams(SubscriptionParams.INSTANCE, $this$$receiver, $subscription);
        return Unit.INSTANCE;
    }
}
