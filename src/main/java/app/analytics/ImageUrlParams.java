/*
 * Puts one image URL string into an AnalyticsSink under the imageUrl key. invoke makes a fresh
 * instance through create that holds the URL and the sink, then runs invokeSuspend on it with
 * Unit.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class ImageUrlParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final String imageUrl;

    public ImageUrlParams(String str, Continuation continuation) {
        super(2, continuation);
        this.imageUrl = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The sink is set on the copy only, not on this object, so each call works on its own
        // instance.
        ImageUrlParams imageUrlParams = new ImageUrlParams(this.imageUrl, continuation);
        imageUrlParams.builder = obj;
        return imageUrlParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ImageUrlParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when handed a failed Result; the Unit from invoke passes.
        kotlin.ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.builder).put(this.imageUrl, "imageUrl");
        return Unit.INSTANCE;
    }
}
