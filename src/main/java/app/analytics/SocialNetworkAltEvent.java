/*
 * Writes a social network name into an AnalyticsSink under the same key SocialNetworkEvent uses,
 * following the same steps: invoke casts the sink, create makes a sink-bound copy, and
 * invokeSuspend puts the value.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class SocialNetworkAltEvent extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final String socialNetwork;

    public SocialNetworkAltEvent(String str, Continuation continuation) {
        super(2, continuation);
        this.socialNetwork = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps the sink on the copy. The constructor leaves builder null,
        // so calling invokeSuspend on an object that did not come from create fails.
        SocialNetworkAltEvent socialNetworkAltEvent = new SocialNetworkAltEvent(this.socialNetwork, continuation);
        socialNetworkAltEvent.builder = obj;
        return socialNetworkAltEvent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SocialNetworkAltEvent) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown before the put.
        kotlin.ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.builder).put(this.socialNetwork, "социальная_сеть");
        return Unit.INSTANCE;
    }
}
