/*
 * Records a subscription flag and, when present, the subscription name in an AnalyticsSink. invoke
 * binds the sink to a fresh copy through create. invokeSuspend derives the flag from the package
 * id and adds the package name only when it is present and not blank.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.model.Goods;
import app.analytics.core.AnalyticsSink;

public final class SubscriptionNameParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final Goods subscription;

    public SubscriptionNameParams(Goods goods, Continuation continuation) {
        super(2, continuation);
        this.subscription = goods;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubscriptionNameParams subscriptionNameParams = new SubscriptionNameParams(this.subscription, continuation);
        subscriptionNameParams.builder = obj;
        return subscriptionNameParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SubscriptionNameParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The cast expects builder to have been set by create; the constructor leaves it null.
        AnalyticsSink analyticsSink = (AnalyticsSink) this.builder;
        Goods goods = this.subscription;
        boolean z = false;
        // The flag put next is the negation of z: package id 0 gives false, any other id gives
        // true, and null goods also gives true because z stays false.
        if (goods != null && goods.getPackageId() == 0) {
            z = true;
        }
        analyticsSink.put(!z, "подписка");
        String str = goods != null ? goods.getPackageName() : null;
        // A null goods, a null name, or a name for which StringsKt.isBlank is true adds nothing.
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            analyticsSink.put(goods != null ? goods.getPackageName() : null, "название_подписки");
        }
        return Unit.INSTANCE;
    }
}
