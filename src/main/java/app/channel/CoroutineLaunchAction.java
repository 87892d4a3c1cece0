/*
 * No-argument action that launches one coroutine on the stored scope for the stored view model:
 * kind 0 launches RefreshStateCoroutine and any other kind launches ClearCoroutine. Each call
 * starts a fresh coroutine and returns Unit at once without waiting for it.
 */
package app.channel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoroutineLaunchAction implements Function0 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ ChannelViewModel viewModel;
    public final /* synthetic */ CoroutineScope coroutineScope;

    public /* synthetic */ CoroutineLaunchAction(CoroutineScope coroutineScope,
                                                 ChannelViewModel viewModel, int kind) {
        this.kind = kind;
        this.coroutineScope = coroutineScope;
        this.viewModel = viewModel;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RefreshStateCoroutine refreshStateCoroutine = new RefreshStateCoroutine(this.viewModel, null);
                // The mask 3 leaves the context and start arguments at their defaults, so only the
                // scope and the coroutine body are supplied.
                BuildersKt.launch$default(this.coroutineScope, null, null, refreshStateCoroutine, 3, null);
                return Unit.INSTANCE;
            default:
                ClearCoroutine clearCoroutine = new ClearCoroutine(this.viewModel, null);
                BuildersKt.launch$default(this.coroutineScope, null, null, clearCoroutine, 3, null);
                return Unit.INSTANCE;
        }
    }
}
