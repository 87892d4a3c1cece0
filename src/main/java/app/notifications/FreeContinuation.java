/*
 * Resumable frame for FreeNotificationWorker.shouldNotify that holds the step label, the value it
 * resumes with and a saved worker reference; invokeSuspend stores the value, sets the label's sign
 * bit and re-enters shouldNotify with this frame.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import tv.obteza.phone.service.localnotification.FreeNotificationWorker;

public final class FreeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FreeNotificationWorker owner;
    public FreeNotificationWorker worker;

    public FreeContinuation(FreeNotificationWorker freeNotificationModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = freeNotificationModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.shouldNotify(this);
    }
}
