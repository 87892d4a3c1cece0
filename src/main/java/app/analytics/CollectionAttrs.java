/*
 * Turns five captured collection values into sink entries in a fixed order; invoke copies the
 * lambda through create with the sink bound, then invokeSuspend writes the count as a number and
 * the four strings as strings and returns Unit without suspending.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Writes collection attributes from ekCount, sourceScreen, collectionName, brineVikType and
 * contentType, each under its own key.
 */
public final class CollectionAttrs extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Integer ekCount;
    public final String sourceScreen;

    public final String collectionName;

    public final String brineVikType;

    public final String contentType;

    /**
     * Set only by create; invokeSuspend casts it to AnalyticsSink, so an instance must come from
     * create before it runs.
     */
    public Object sink;

    public CollectionAttrs(Integer num, String str, String str2, String str3, String str4, Continuation continuation) {
        // Arity 2 matches Function2: the sink and the continuation.
        super(2, continuation);
        this.ekCount = num;
        this.sourceScreen = str;
        this.collectionName = str2;
        this.brineVikType = str3;
        this.contentType = str4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a new copy, leaving this instance reusable across sinks.
        return ((CollectionAttrs) create((AnalyticsSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectionAttrs collectionAttrs = new CollectionAttrs(this.ekCount, this.sourceScreen, this.collectionName, this.brineVikType, this.contentType, continuation);
        collectionAttrs.sink = obj;
        return collectionAttrs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.sink;
        // ekCount is boxed and may be null; it reaches putNumber as is, and the four strings
        // likewise get no null check here.
        analyticsSink.putNumber(this.ekCount, "количество_ек");
        analyticsSink.putString(this.sourceScreen, "экран_с_которого_перешли");
        analyticsSink.putString(this.collectionName, "название_подборки");
        analyticsSink.putString(this.brineVikType, "тип_рекблока");
        analyticsSink.putString(this.contentType, "тип_контента");
        return Unit.INSTANCE;
    }
}
