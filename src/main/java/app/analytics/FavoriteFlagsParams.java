/*
 * Records two nullable Boolean flags in an AnalyticsSink. invoke binds the sink to a fresh copy
 * through create, and invokeSuspend puts the favorite flag and then the hd flag under two keys.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class FavoriteFlagsParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    /**
     * These are boxed Booleans, so either flag may be null and is passed to put as it is.
     */
    public final Boolean favorite;
    public final Boolean hdFlag;

    public FavoriteFlagsParams(Boolean bool, Boolean bool2, Continuation continuation) {
        super(2, continuation);
        this.favorite = bool;
        this.hdFlag = bool2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FavoriteFlagsParams favoriteFlagsParams = new FavoriteFlagsParams(this.favorite, this.hdFlag, continuation);
        favoriteFlagsParams.builder = obj;
        return favoriteFlagsParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((FavoriteFlagsParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A wrong type would fail with ClassCastException here, but invoke already casts its first
        // argument to AnalyticsSink before create, so a wrong type fails there first.
        AnalyticsSink analyticsSink = (AnalyticsSink) this.builder;
        analyticsSink.put(this.favorite, "избранное");
        analyticsSink.put(this.hdFlag, "hd");
        return Unit.INSTANCE;
    }
}
