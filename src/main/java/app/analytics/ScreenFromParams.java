/*
 * Records an origin string in an AnalyticsSink. invoke casts the sink, create copies the captured
 * origin into a new instance holding that sink, and invokeSuspend writes it under one key.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class ScreenFromParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final String origin;

    public ScreenFromParams(String str, Continuation continuation) {
        super(2, continuation);
        // origin is put as it is; the code does no null or blank check before the sink gets it.
        this.origin = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScreenFromParams screenFromParams = new ScreenFromParams(this.origin, continuation);
        screenFromParams.builder = obj;
        return screenFromParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ScreenFromParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result; the Unit that invoke supplies passes through.
        kotlin.ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.builder).put(this.origin, "экран_с_которого_перешли");
        return Unit.INSTANCE;
    }
}
