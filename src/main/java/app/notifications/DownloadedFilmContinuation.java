/*
 * Resumable frame for DownloadedFilmNotificationWorker.shouldNotify. owner is the worker that gets
 * re-entered, while worker is a separate slot for a saved reference; resuming records the value,
 * sets the label's sign bit and calls shouldNotify with this frame.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import tv.obteza.phone.service.localnotification.DownloadedFilmNotificationWorker;

public final class DownloadedFilmContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DownloadedFilmNotificationWorker owner;
    public DownloadedFilmNotificationWorker worker;

    public DownloadedFilmContinuation(DownloadedFilmNotificationWorker downloadedFilmNotificationModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = downloadedFilmNotificationModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.shouldNotify(this);
    }
}
