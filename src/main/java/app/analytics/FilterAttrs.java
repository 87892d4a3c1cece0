/*
 * Writes a captured filter type and value to an AnalyticsSink under two keys, type first; invoke
 * runs a copy made by create with the sink bound, and invokeSuspend returns Unit without
 * suspending.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FilterAttrs extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String filterType;
    public final String filterValue;

    public Object sink;

    public FilterAttrs(String str, String str2, Continuation continuation) {
        // Arity 2 matches Function2's sink and continuation arguments.
        super(2, continuation);
        this.filterType = str;
        this.filterValue = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy per call keeps this instance's sink unset and the instance reusable.
        return ((FilterAttrs) create((AnalyticsSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FilterAttrs filterAttrs = new FilterAttrs(this.filterType, this.filterValue, continuation);
        filterAttrs.sink = obj;
        return filterAttrs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.sink;
        // Both strings are passed as is; neither is checked for null or blank here.
        analyticsSink.putString(this.filterType, "тип_фильтра");
        analyticsSink.putString(this.filterValue, "значение_фильтра");
        return Unit.INSTANCE;
    }
}
