package app.ui4;

import concurrency.Coroutines;
import androidx.lifecycle.V_2;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final SmsVerificationViewModel owner;
    public final long delay;

    public RefreshTimerTask(SmsVerificationViewModel smsVerificationViewModel, long delay) {
        this.owner = smsVerificationViewModel;
        this.delay = delay;
        super();
    }

    /**
     * Runs on the timer's thread; each run launches a new SmsDelayCoroutine carrying the same
     * delay.
     */
    @Override
    public final void run() {
        SmsVerificationViewModel owner = this.owner;
        Coroutines.launch(V_2.k(owner), null, null, new SmsDelayCoroutine(owner, delay, null), 3);
    }
}
