/*
 * Suspend lambda that adds file details to an AnalyticsSink: the captured name, the file's size,
 * and the space StorageHelpers reports as available at the moment the body runs. invoke creates a
 * fresh copy holding the sink in L$0 and runs invokeSuspend on it, and all three parameters are
 * added in one pass.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.ReleaseQuality;
import app.storage.StorageHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendFileInfo extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final ReleaseQuality $file;
    public final String $name;

    public SendFileInfo(String name, ReleaseQuality file, Continuation continuation) {
        super(2, continuation);
        this.$name = name;
        this.$file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendFileInfo sendFileInfo = new SendFileInfo(this.$name, this.$file, continuation);
        sendFileInfo.L$0 = obj;
        return sendFileInfo;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendFileInfo) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.L$0;
        analyticsSink.addParam(this.$name, "название_ек");
        ReleaseQuality file = this.$file;
        // With no file the size parameter is still added, but as null; otherwise the size is boxed
        // into a Long.
        analyticsSink.addParam(file != null ? new Long(file.size) : null, "размер_файла");
        // Read at run time rather than captured, so the value reflects storage at the moment the
        // event is built.
        analyticsSink.addParam(StorageHelpers.getAvailableSpace(), "доступное_место");
        return Unit.INSTANCE;
    }
}
