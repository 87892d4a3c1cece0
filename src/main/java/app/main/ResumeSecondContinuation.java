package app.main;

import ha.c_2;

import tv.obteza.phone.presentation.main.MainActivity;

/**
 * Continuation frame for MainActivity.continueDownloads, holding the resumed result and state
 * between suspensions.
 */
public final class ResumeSecondContinuation extends c_2 {
    public final MainActivity activity;
    public Object result;
    public MainActivity cachedActivity;
    public int state;

    public ResumeSecondContinuation(MainActivity activity, c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.state |= Integer.MIN_VALUE;
        // Passing this frame back lets the function read the stored result rather than begin a new
        // call.
        return MainActivity.continueDownloads(activity, this);
    }
}
