package app.notifications;

import continuation.Continuation2;
import tv.obteza.phone.service.localnotification.FreeNotificationWorker;

public final class FreeContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final FreeNotificationWorker owner;
    public FreeNotificationWorker worker;

    public FreeContinuation(FreeNotificationWorker freeNotificationModel, Continuation2 continuation) {
        super(continuation);
        this.owner = freeNotificationModel;
    }

    /**
     * Saves the result and sets the sign bit of label, then re-enters shouldNotify with this
     * object as state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.shouldNotify(this);
    }
}
