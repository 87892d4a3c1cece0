/*
 * Suspend lambda that hands an AnalyticsSink and the captured PackageMetadata to
 * AppHelpers.addProductFields, which decides what product fields are written. invoke builds a new
 * instance through create, keeping the metadata and placing the sink in L$0, then runs
 * invokeSuspend on it, which returns Unit after that single call.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.PackageMetadata;
import app.util4.AppHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendOfferState extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final PackageMetadata $store;

    public SendOfferState(PackageMetadata store, Continuation continuation) {
        super(2, continuation);
        this.$store = store;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create must carry the metadata forward because the new instance, not this one, runs the
        // body.
        SendOfferState sendOfferState = new SendOfferState(this.$store, continuation);
        sendOfferState.L$0 = obj;
        return sendOfferState;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendOfferState) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppHelpers.addProductFields((AnalyticsSink) this.L$0, this.$store);
        return Unit.INSTANCE;
    }
}
