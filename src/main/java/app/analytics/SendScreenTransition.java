/*
 * Suspend lambda that adds one parameter with a null value to an AnalyticsSink under a fixed
 * label. It captures nothing, so invoke only needs create to build a new instance and place the
 * sink in L$0 before invokeSuspend runs.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendScreenTransition extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;

    /**
     * Unlike the other lambdas in this package, the arity is a parameter here; create always
     * passes 2, matching the sink plus continuation that invoke takes.
     */
    public SendScreenTransition(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendScreenTransition sendScreenTransition = new SendScreenTransition(2, continuation);
        sendScreenTransition.L$0 = obj;
        return sendScreenTransition;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendScreenTransition) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.L$0).addParam(null, "экран_с_которого_перешли");
        return Unit.INSTANCE;
    }
}
