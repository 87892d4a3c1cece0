/*
 * Writes a captured name string to an AnalyticsSink; invoke copies the lambda through create with
 * the sink bound, and invokeSuspend writes the value and returns Unit, never suspending.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class EkNameAttr extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String ekName;
    public Object sink;

    public EkNameAttr(String str, Continuation continuation) {
        // Arity 2 matches the sink and continuation taken by Function2.
        super(2, continuation);
        this.ekName = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy per call keeps this instance free of any sink.
        return ((EkNameAttr) create((AnalyticsSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EkNameAttr ekNameAttr = new EkNameAttr(this.ekName, continuation);
        ekNameAttr.sink = obj;
        return ekNameAttr;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.sink;
        String str = this.ekName;
        // The name is passed as is, null included, value before key.
        analyticsSink.putString(str, "название_ек");
        return Unit.INSTANCE;
    }
}
