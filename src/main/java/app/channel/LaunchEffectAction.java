/*
 * No-argument action that launches a coroutine on the stored scope for one schedule item and the
 * view model: kind 0 launches PostEventCoroutine and any other kind launches
 * PostSecondaryEventCoroutine. Each call builds a new coroutine object, so invoking the action
 * twice launches two coroutines, and it returns Unit without waiting.
 */
package app.channel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import action.TvScheduleItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchEffectAction implements Function0 {
    public final /* synthetic */ int kind;
    /**
     * Fixed at construction and passed to whichever coroutine the kind selects.
     */
    public final /* synthetic */ TvScheduleItem item;
    public final /* synthetic */ CoroutineScope coroutineScope;
    public final /* synthetic */ ChannelViewModel viewModel;

    public /* synthetic */ LaunchEffectAction(CoroutineScope scope,
            ChannelViewModel viewModel,
            TvScheduleItem item, int kind) {
        this.kind = kind;
        this.coroutineScope = scope;
        this.viewModel = viewModel;
        this.item = item;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PostEventCoroutine coroutine =
                        new PostEventCoroutine(this.viewModel,
                                this.item, null);
                // Mask 3 keeps the default context and start.
                BuildersKt.launch$default(this.coroutineScope, null, null,
                        coroutine, 3, null);
                return Unit.INSTANCE;
            default:
                PostSecondaryEventCoroutine coroutine2 =
                        new PostSecondaryEventCoroutine(this.viewModel,
                                this.item, null);
                BuildersKt.launch$default(this.coroutineScope, null, null,
                        coroutine2, 3, null);
                return Unit.INSTANCE;
        }
    }
}
