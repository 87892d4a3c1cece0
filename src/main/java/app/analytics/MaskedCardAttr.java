/*
 * Writes a captured card number to an AnalyticsSink; invoke copies the lambda through create so
 * the copy holds the sink, and invokeSuspend writes the value and returns Unit with no suspension.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MaskedCardAttr extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String cardNumber;
    public Object sink;

    public MaskedCardAttr(String str, Continuation continuation) {
        // Arity 2 matches the two Function2 arguments, sink and continuation.
        super(2, continuation);
        this.cardNumber = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a new copy, so this instance stays unbound and reusable.
        return ((MaskedCardAttr) create((AnalyticsSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MaskedCardAttr maskedCardAttr = new MaskedCardAttr(this.cardNumber, continuation);
        maskedCardAttr.sink = obj;
        return maskedCardAttr;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.sink;
        String str = this.cardNumber;
        // Value first, key second; a null number is passed on unchecked.
        analyticsSink.putString(str, "номер_карты");
        return Unit.INSTANCE;
    }
}
