/*
 * Suspend lambda that writes the captured name and package name into an AnalyticsSink as two
 * labelled parameters. A caller invokes it with the sink and a continuation. invoke builds a fresh
 * copy through create, which stores the sink in L$0, then runs invokeSuspend on that copy, which
 * reads L$0 back and makes both addParam calls without ever suspending.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendAppInfo extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final String $name;
    public final String $packageName;

    public SendAppInfo(String name, String packageName, Continuation continuation) {
        super(2, continuation);
        this.$name = name;
        this.$packageName = packageName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendAppInfo sendAppInfo = new SendAppInfo(this.$name, this.$packageName, continuation);
        // The sink must be set here because invokeSuspend casts L$0 to AnalyticsSink, and a copy
        // made without it would fail there.
        sendAppInfo.L$0 = obj;
        return sendAppInfo;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendAppInfo) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.L$0;
        analyticsSink.addParam(this.$name, "название_ек");
        analyticsSink.addParam(this.$packageName, "имя_пакета");
        return Unit.INSTANCE;
    }
}
