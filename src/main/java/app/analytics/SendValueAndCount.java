/*
 * Suspend lambda that adds the captured value and a count to an AnalyticsSink, each under its own
 * fixed label. invoke makes a new instance via create, copying both captures and storing the sink
 * in L$0, then runs invokeSuspend on it, which adds both parameters and returns Unit.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendValueAndCount extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    /**
     * Boxed Integer, so a null count is possible and is handed to addParam unchanged.
     */
    public final Integer $count;
    public final String $value;

    public SendValueAndCount(String value, Integer count, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
        this.$count = count;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendValueAndCount sendValueAndCount = new SendValueAndCount(this.$value, this.$count, continuation);
        sendValueAndCount.L$0 = obj;
        return sendValueAndCount;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendValueAndCount) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.L$0;
        analyticsSink.addParam(this.$value, "значение");
        // Added after the value, so the sink sees the two parameters in that order.
        analyticsSink.addParam(this.$count, "количество_найденных_элементов");
        return Unit.INSTANCE;
    }
}
