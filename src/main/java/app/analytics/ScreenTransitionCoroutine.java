/*
 * Logs a screen-transition event into an analytics sink. The captured screen name goes under
 * "экран_с_которого_перешли", then subscription params are added from the captured Goods. Unlike
 * ScreenClosedCoroutine, no purchase fields are added. create binds the sink to a fresh instance
 * carrying the screen and Goods, and invoke runs it straight through to Unit.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.analytics.core.AnalyticsSink;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.model.Goods;

public final class ScreenTransitionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Goods $subscription;
    public final String $screen;

    public ScreenTransitionCoroutine(String screen, Goods subscription, Continuation continuationP0) {
        super(2, continuationP0);
        $screen = screen;
        $subscription = subscription;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ScreenTransitionCoroutine $completion = new ScreenTransitionCoroutine($screen, $subscription, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be an AnalyticsSink, or the cast throws ClassCastException.
        return ((ScreenTransitionCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        $this$$receiver.logValue(
                $screen, "экран_с_которого_перешли");
        // The screen entry is written first. The Goods goes in as given, null included.
        SubscriptionParams.addSubscriptionParams(SubscriptionParams.INSTANCE, $this$$receiver, $subscription);
        return Unit.INSTANCE;
    }
}
