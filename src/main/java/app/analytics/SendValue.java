/*
 * Suspend lambda that adds the captured string value to an AnalyticsSink as one labelled
 * parameter. invoke passes the sink to create, which returns a new instance with the same value
 * and the sink in L$0, then runs invokeSuspend on it.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendValue extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final String $value;

    public SendValue(String value, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendValue sendValue = new SendValue(this.$value, continuation);
        sendValue.L$0 = obj;
        return sendValue;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendValue) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so the parameter is added only on a successful resume;
        // a null value is passed through as is.
        ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.L$0).addParam(this.$value, "значение");
        return Unit.INSTANCE;
    }
}
