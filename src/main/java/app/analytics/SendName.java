/*
 * Suspend lambda that adds the captured name as a single labelled parameter to an AnalyticsSink.
 * invoke passes the sink and continuation to create, which builds a new instance with the same
 * name and the sink in L$0, then runs invokeSuspend on it.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendName extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final String $name;

    public SendName(String name, Continuation continuation) {
        super(2, continuation);
        this.$name = name;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendName sendName = new SendName(this.$name, continuation);
        sendName.L$0 = obj;
        return sendName;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendName) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before the sink is touched, so no parameter
        // is added in that case.
        ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.L$0).addParam(this.$name, "название_ек");
        return Unit.INSTANCE;
    }
}
