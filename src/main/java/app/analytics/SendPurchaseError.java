/*
 * Suspend lambda that reports a purchase failure to an AnalyticsSink: the captured subscription
 * name and the store error code, each under its own fixed label. invoke builds a copy via create
 * with the sink in L$0 and runs invokeSuspend on it, which makes both calls and returns Unit
 * without suspending.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendPurchaseError extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    /**
     * Boxed, so the code may be null; the value goes to addParam as is.
     */
    public final Integer $errorCode;
    public final String $name;

    public SendPurchaseError(String name, Integer errorCode, Continuation continuation) {
        super(2, continuation);
        this.$name = name;
        this.$errorCode = errorCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendPurchaseError sendPurchaseError = new SendPurchaseError(this.$name, this.$errorCode, continuation);
        sendPurchaseError.L$0 = obj;
        return sendPurchaseError;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendPurchaseError) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.L$0;
        analyticsSink.addParam(this.$name, "название_подписки");
        // The error code is added after the name, so the sink receives the two parameters in that
        // order.
        analyticsSink.addParam(this.$errorCode, "код_ошибки_магазина");
        return Unit.INSTANCE;
    }
}
