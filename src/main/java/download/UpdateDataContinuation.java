/*
 * Serves as the continuation passed to UpdateDownloadDataWorker.doWork. On resume, it stores the
 * incoming value in result and sets the sign bit of label; for example, label 2 becomes
 * -2147483646. It then re-enters owner.doWork with this same object.
 */
package download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

import tv.obteza.core.service.player.download.downloadersservice.common.UpdateDownloadDataWorker;

public final class UpdateDataContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Iterator iterator;
    public UpdateDownloadDataWorker worker;
    public Object item;
    public final UpdateDownloadDataWorker owner;

    public UpdateDataContinuation(UpdateDownloadDataWorker updateDownloadDataWorker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = updateDownloadDataWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.doWork(this);
    }
}
