/*
 * Writes a subscription name and a price into an AnalyticsSink. invoke hands the sink to create,
 * which returns a copy holding both captured values. invokeSuspend puts the name and then the
 * price under their own keys.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class SubscriptionPriceParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    /**
     * This is a boxed Float, so the price may be null and is handed to put unchanged.
     */
    public final Float price;
    public final String subscriptionName;

    /**
     * The name comes first and the price second, while the fields list price first; create keeps
     * the constructor order.
     */
    public SubscriptionPriceParams(String str, Float f, Continuation continuation) {
        super(2, continuation);
        this.subscriptionName = str;
        this.price = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubscriptionPriceParams subscriptionPriceParams = new SubscriptionPriceParams(this.subscriptionName, this.price, continuation);
        subscriptionPriceParams.builder = obj;
        return subscriptionPriceParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SubscriptionPriceParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.builder;
        analyticsSink.put(this.subscriptionName, "название_подписки");
        analyticsSink.put(this.price, "цена");
        return Unit.INSTANCE;
    }
}
