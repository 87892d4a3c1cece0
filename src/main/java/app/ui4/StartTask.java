/*
 * Deferred starter that launches one of two coroutines in the held CoroutineScopeHolder through
 * Coroutines.launch and always returns Unit. Index 0 launches ResendCodeCoroutine and any other
 * index ActionCoroutine, each built for the same SmsVerificationViewModel.
 */
package app.ui4;

import concurrency.Coroutines;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import scheduling.CoroutineScopeHolder;

public final class StartTask implements Function0 {
    public final int index;
    public final CoroutineScopeHolder scope;
    public final SmsVerificationViewModel model;

    public StartTask(CoroutineScopeHolder coroutineScopeHolder, SmsVerificationViewModel smsVerificationViewModel, int index) {
        this.index = index;
        this.scope = coroutineScopeHolder;
        this.model = smsVerificationViewModel;
    }

    public final Object invoke() {
        switch (this.index) {
            case 0:
                // A fresh coroutine object is built on every invoke, so calling this twice starts
                // two independent runs.
                ResendCodeCoroutine continuation = new ResendCodeCoroutine(this.model, null);
                Coroutines.launch(this.scope, null, null, continuation, 3);
                return Unit.INSTANCE;
            default:
                ActionCoroutine continuation2 = new ActionCoroutine(this.model, null);
                Coroutines.launch(this.scope, null, null, continuation2, 3);
                return Unit.INSTANCE;
        }
    }
}
