/*
 * Holds the suspended state of MainActivity.runStartupTasks between suspension points. When
 * resumed, it stores the result and calls that function again, passing itself.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import tv.obteza.phone.presentation.main.MainActivity;

public final class ResumeFourthContinuation extends ContinuationImpl {
    public final MainActivity activity;
    /**
     * Value delivered on resumption, read back by runStartupTasks after it is called again.
     */
    public Object result;
    public MainActivity cachedActivity;
    public int state;

    public ResumeFourthContinuation(MainActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.state |= Integer.MIN_VALUE;
        return MainActivity.runStartupTasks(activity, this);
    }
}
