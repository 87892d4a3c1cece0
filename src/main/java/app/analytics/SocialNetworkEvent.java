/*
 * Puts a social network name into an AnalyticsSink under a single key. invoke casts its first
 * argument to AnalyticsSink and hands it to create, which returns a copy holding the name and the
 * sink. invokeSuspend on that copy writes the value.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class SocialNetworkEvent extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final String socialNetwork;

    /**
     * super(2, ...) gives the lambda an arity of two: the sink plus the continuation.
     */
    public SocialNetworkEvent(String str, Continuation continuation) {
        super(2, continuation);
        this.socialNetwork = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SocialNetworkEvent socialNetworkEvent = new SocialNetworkEvent(this.socialNetwork, continuation);
        socialNetworkEvent.builder = obj;
        return socialNetworkEvent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SocialNetworkEvent) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when given a failed Result; invoke passes Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.builder).put(this.socialNetwork, "социальная_сеть");
        return Unit.INSTANCE;
    }
}
