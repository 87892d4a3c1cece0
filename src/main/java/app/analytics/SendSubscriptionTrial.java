/*
 * Suspend lambda that adds two subscription facts to an AnalyticsSink: the package name, and
 * whether the subscription is currently in a trial, via isTrialCurrent. invoke builds a new
 * instance through create, with the subscription and the sink in L$0, and runs invokeSuspend on it
 * in one pass.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.Goods;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendSubscriptionTrial extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final Goods $subscription;

    public SendSubscriptionTrial(Goods subscription, Continuation continuation) {
        super(2, continuation);
        this.$subscription = subscription;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendSubscriptionTrial sendSubscriptionTrial = new SendSubscriptionTrial(this.$subscription, continuation);
        sendSubscriptionTrial.L$0 = obj;
        return sendSubscriptionTrial;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendSubscriptionTrial) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.L$0;
        analyticsSink.addParam(this.$subscription != null ? this.$subscription.getPackageName() : null, "название_подписки");
        // The flag is boxed; with no subscription, both this parameter and the package name are
        // added with null values.
        analyticsSink.addParam(this.$subscription != null ? Boolean.valueOf(this.$subscription.isTrialCurrent()) : null, "триал");
        return Unit.INSTANCE;
    }
}
