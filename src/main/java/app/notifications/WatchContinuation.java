/*
 * Resumable frame for WatchNotFinishedNotificationWorker.shouldNotify. owner is the worker to
 * re-enter and worker is a saved reference; resuming hands this frame back to shouldNotify.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import tv.obteza.phone.service.localnotification.WatchNotFinishedNotificationWorker;

public final class WatchContinuation extends ContinuationImpl {
    public int flag;
    public int label;
    public Object result;
    public final WatchNotFinishedNotificationWorker owner;
    public WatchNotFinishedNotificationWorker worker;
    public Object value;


    public WatchContinuation(WatchNotFinishedNotificationWorker watchNotFinishedNotificationModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = watchNotFinishedNotificationModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Unlike the other frames, the sign bit goes into flag and the resumed value into value,
        // so label and result are left untouched here.
        this.flag |= Integer.MIN_VALUE;
        return owner.shouldNotify(this);
    }
}
