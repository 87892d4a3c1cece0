/*
 * Starts one coroutine on the held CoroutineScopeHolder each time it is invoked. Mode 0 launches
 * StartFlowLambda for the paywall view model, and any other mode launches ViewModelCollector for
 * it.
 */
package app.dispatch;

import concurrency.Coroutines;

import scheduling.CoroutineScopeHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchScopeAction implements Function0 {
    public final int mode;
    public final CoroutineScopeHolder scope;
    public final PayWallViewModel viewModel;

    public LaunchScopeAction(CoroutineScopeHolder scope, PayWallViewModel viewModel, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every call launches a fresh coroutine, so invoking the same instance twice starts two.
        // The null arguments and the trailing int reach Coroutines.launch unchanged in both modes.
        switch (this.mode) {
            case 0:
                Coroutines.launch(this.scope, null, null, new StartFlowLambda(this.viewModel, null), 3);
                return Unit.INSTANCE;
            default:
                Coroutines.launch(this.scope, null, null, new ViewModelCollector(this.viewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
