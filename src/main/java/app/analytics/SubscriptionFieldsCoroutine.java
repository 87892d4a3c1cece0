/*
 * Writes two values from the captured Goods into an analytics sink: its package name under
 * "название_подписки" and whether its trial is current under "триал". Both writes happen even when
 * the Goods is null, in which case each value is null. create binds the sink to a new instance,
 * and invoke runs it through to Unit.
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

public final class SubscriptionFieldsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Goods $subscription;

    public SubscriptionFieldsCoroutine(Goods subscription, Continuation continuationP0) {
        super(2, continuationP0);
        $subscription = subscription;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SubscriptionFieldsCoroutine $completion = new SubscriptionFieldsCoroutine($subscription, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubscriptionFieldsCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        $this$$receiver.logValue(
                $subscription != null ? $subscription.getPackageName() : null,
                "название_подписки");
        $this$$receiver.logValue(
                $subscription != null ? Boolean.valueOf($subscription.isTrialCurrent()) : null,
                "триал");
        return Unit.INSTANCE;
    }
}
