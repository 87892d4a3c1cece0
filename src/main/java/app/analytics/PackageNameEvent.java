/*
 * Adds a package name to an AnalyticsSink under one fixed key. invoke casts its first argument to
 * AnalyticsSink, create copies the captured name into a new instance holding that sink, and
 * invokeSuspend writes the pair.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class PackageNameEvent extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final String packageName;

    public PackageNameEvent(String str, Continuation continuation) {
        super(2, continuation);
        this.packageName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the copy's builder is set here. The constructor leaves builder null, so
        // invokeSuspend needs a create call first.
        PackageNameEvent packageNameEvent = new PackageNameEvent(this.packageName, continuation);
        packageNameEvent.builder = obj;
        return packageNameEvent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PackageNameEvent) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.builder).put(this.packageName, "имя_пакета");
        return Unit.INSTANCE;
    }
}
