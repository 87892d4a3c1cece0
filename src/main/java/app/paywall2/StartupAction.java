/*
 * Zero-argument action that launches a coroutine in the given scope. Type 0 starts an auth
 * collector for the view model, and any other type starts a cancel-request collector. Each call
 * returns Unit without waiting for the launched work.
 */
package app.paywall2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartupAction implements Function0 {

    public final int type;

    public final CoroutineScope scope;

    public final PaywallViewModel viewModel;

    public StartupAction(CoroutineScope scope, PaywallViewModel paywallViewModel, int type) {
        this.type = type;
        this.scope = scope;
        this.viewModel = paywallViewModel;
    }

    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The mask 3 marks the first two optional arguments, context and start, as
                // defaulted, so only the collector block is supplied.
                BuildersKt.launch$default(this.scope, null, null, new StartAuthCollector(this.viewModel, null), 3, null);
                return Unit.INSTANCE;
            default:
                BuildersKt.launch$default(this.scope, null, null, new CancelRequestCollector(this.viewModel, null), 3, null);
                return Unit.INSTANCE;
        }
    }
}
