/*
 * Does the same as PackageNameEvent: it writes a package name to an AnalyticsSink under the same
 * key. invoke builds a sink-bound copy through create and then runs invokeSuspend on it.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class PackageNameEventAlt extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final String packageName;

    /**
     * super(2, ...) sets the lambda's arity to two, matching the sink and continuation arguments
     * of Function2.
     */
    public PackageNameEventAlt(String str, Continuation continuation) {
        super(2, continuation);
        this.packageName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PackageNameEventAlt packageNameEventAlt = new PackageNameEventAlt(this.packageName, continuation);
        packageNameEventAlt.builder = obj;
        return packageNameEventAlt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PackageNameEventAlt) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result handed in is rethrown here before anything is written to the sink.
        kotlin.ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.builder).put(this.packageName, "имя_пакета");
        return Unit.INSTANCE;
    }
}
