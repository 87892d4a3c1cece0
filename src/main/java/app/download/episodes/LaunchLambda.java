/*
 * Turns one of six view-model events into a no-argument callback that starts a coroutine in a
 * stored scope. The variant picks which handler runs in the new coroutine. Five variants build an
 * emitter object around the EpisodeSelectionViewModel and invoke it with the coroutine's receiver
 * and continuation, and the sixth runs RefreshRequestEffect. Each invoke call starts a new
 * coroutine and returns Unit at once, without waiting for it.
 */
package app.download.episodes;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public final class LaunchLambda implements Function0 {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final EpisodeSelectionViewModel viewModel;
    /**
     * Values 0 to 4 map to the screen-open, retry, share, bookmark and back emitters; any other
     * value, such as 5 or -1, falls to the refresh effect.
     */
    public final int variant;

    public LaunchLambda(kotlinx.coroutines.CoroutineScope coroutineScopeHolder, EpisodeSelectionViewModel episodeSelectionViewModel, int i) {
        this.variant = i;
        this.scope = coroutineScopeHolder;
        this.viewModel = episodeSelectionViewModel;
    }

    @Override
    public final Object invoke() {
        // Each variant launches its own coroutine in the given scope.
        switch (variant) {
            case 0:
                // An empty context means the coroutine runs in the scope's own context, and the
                // default start mode schedules it immediately.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> new ScreenOpenEmitter(viewModel).invoke(receiver, continuation));
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> new RetryEmitter(viewModel).invoke(receiver, continuation));
                return Unit.INSTANCE;
            case 2:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> new ShareEmitter(viewModel).invoke(receiver, continuation));
                return Unit.INSTANCE;
            case 3:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> new BookmarkEmitter(viewModel).invoke(receiver, continuation));
                return Unit.INSTANCE;
            case 4:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> new BackEmitter(viewModel).invoke(receiver, continuation));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> RefreshRequestEffectKt.RefreshRequestEffect(viewModel, continuation));
                return Unit.INSTANCE;
        }
    }
}
