/*
 * TimerTask that launches a new coroutine in the view model's viewModelScope each time the timer
 * fires, running SmsDelayCoroutine with the stored delay. The work thus runs in that scope and is
 * cancelled with it when the view model is cleared.
 */
package app.ui4;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final SmsVerificationViewModel owner;
    public final long delay;

    public RefreshTimerTask(SmsVerificationViewModel smsVerificationViewModel, long delay) {
        super();
        this.owner = smsVerificationViewModel;
        this.delay = delay;
    }

    @Override
    public final void run() {
        SmsVerificationViewModel owner = this.owner;
        BuildersKt.launch(ViewModelKt.getViewModelScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SmsDelayCoroutine(owner, delay).execute(continuation));
    }
}
