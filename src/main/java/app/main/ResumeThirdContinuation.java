/*
 * Holds the suspended state of MainActivity.scheduleLocalNotifications between suspension points.
 * When resumed, it stores the result and calls that function again, passing itself.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import tv.obteza.phone.presentation.main.MainActivity;

public final class ResumeThirdContinuation extends ContinuationImpl {
    public final MainActivity activity;
    /**
     * Value delivered on resumption, read back by scheduleLocalNotifications after it is called
     * again.
     */
    public Object result;
    public MainActivity cachedActivity;
    public int state;

    public ResumeThirdContinuation(MainActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.state |= Integer.MIN_VALUE;
        return MainActivity.scheduleLocalNotifications(activity, this);
    }
}
