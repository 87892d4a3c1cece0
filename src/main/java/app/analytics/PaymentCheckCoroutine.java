/*
 * Logs payment-check data for a Goods into an analytics sink. A "проверка_платежа" flag is written
 * only when the Goods and its actions are both non-null. Purchase fields and subscription params
 * are then added in that order, whatever the flag check found. create binds the sink to a fresh
 * instance, and invoke runs it straight through to Unit.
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

public final class PaymentCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Goods $subscription;

    public PaymentCheckCoroutine(Goods subscription, Continuation continuationP0) {
        super(2, continuationP0);
        $subscription = subscription;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PaymentCheckCoroutine $completion = new PaymentCheckCoroutine($subscription, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PaymentCheckCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        // The flag says whether the actions contain "first_hours". Actions with "first_hours" log
        // true and actions without it log false. A null Goods or null actions log nothing under
        // this label.
        if (($subscription != null ? $subscription.getActions() : null) != null) {
            $this$$receiver.logValue($subscription.getActions().contains("first_hours"),
                    "проверка_платежа");
        }
        // Reached on every path, including a null Goods, which is handed on as it is.
        AppHelpers.addPurchaseFields($this$$receiver, $subscription);
        SubscriptionParams.addSubscriptionParams(SubscriptionParams.INSTANCE, $this$$receiver, $subscription);
        return Unit.INSTANCE;
    }
}
