package app.download.episodes;

import Hb.B_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The variant picks which effect a call launches: 0 to 4 each have their own, and any other value
 * launches the refresh effect.
 */
public final class LaunchLambda implements Function0 {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final EpisodeSelectionViewModel viewModel;
    public final int variant;

    /**
     * The variant is fixed at construction, so one instance always launches the same effect.
     */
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
                B_2.w(scope, null, null, new ScreenOpenEmitter(viewModel, null), 3);
                return Unit.INSTANCE;
            case 1:
                B_2.w(scope, null, null, new RetryEmitter(viewModel, null), 3);
                return Unit.INSTANCE;
            case 2:
                B_2.w(scope, null, null, new ShareEmitter(viewModel, null), 3);
                return Unit.INSTANCE;
            case 3:
                B_2.w(scope, null, null, new BookmarkEmitter(viewModel, null), 3);
                return Unit.INSTANCE;
            case 4:
                B_2.w(scope, null, null, new BackEmitter(viewModel, null), 3);
                return Unit.INSTANCE;
            // Any variant outside 0 to 4 lands here, negative ones included.
            default:
                B_2.w(scope, null, null, new RefreshRequestEffect(viewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
