/*
 * Resumable frame for FreeNextDayNotificationWorker.shouldNotify that holds the step label, the
 * resumed value and a saved worker reference; invokeSuspend stores the value, sets the label's
 * sign bit and re-enters shouldNotify with this frame.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import tv.obteza.phone.service.localnotification.FreeNextDayNotificationWorker;

public final class FreeNextDayContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FreeNextDayNotificationWorker owner;
    public FreeNextDayNotificationWorker worker;

    public FreeNextDayContinuation(FreeNextDayNotificationWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.shouldNotify(this);
    }
}
