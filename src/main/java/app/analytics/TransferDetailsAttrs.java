/*
 * Writes captured channel name, program name and program type to an AnalyticsSink under three keys
 * in that order; invoke runs a copy made by create with the sink bound, and invokeSuspend returns
 * Unit without suspending.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TransferDetailsAttrs extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String channelName;
    public final String programName;

    public final String programType;

    /**
     * Set only by create; cast to AnalyticsSink in invokeSuspend.
     */
    public Object sink;

    /**
     * Arity 2 matches Function2: the sink and the continuation.
     */
    public TransferDetailsAttrs(String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.channelName = str;
        this.programName = str2;
        this.programType = str3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a new copy, so this instance keeps no sink and can serve many calls.
        return ((TransferDetailsAttrs) create((AnalyticsSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TransferDetailsAttrs transferDetailsAttrs = new TransferDetailsAttrs(this.channelName, this.programName, this.programType, continuation);
        transferDetailsAttrs.sink = obj;
        return transferDetailsAttrs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.sink;
        // All three values are passed as is, with no null or blank check.
        analyticsSink.putString(this.channelName, "название_канала");
        analyticsSink.putString(this.programName, "название_передачи");
        analyticsSink.putString(this.programType, "тип_передачи");
        return Unit.INSTANCE;
    }
}
