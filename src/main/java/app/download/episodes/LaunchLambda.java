package app.download.episodes;

import kotlinx.coroutines.BuildersKt;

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
                BuildersKt.launch$default(scope, null, null, new ScreenOpenEmitter(viewModel, null), 3, null);
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch$default(scope, null, null, new RetryEmitter(viewModel, null), 3, null);
                return Unit.INSTANCE;
            case 2:
                BuildersKt.launch$default(scope, null, null, new ShareEmitter(viewModel, null), 3, null);
                return Unit.INSTANCE;
            case 3:
                BuildersKt.launch$default(scope, null, null, new BookmarkEmitter(viewModel, null), 3, null);
                return Unit.INSTANCE;
            case 4:
                BuildersKt.launch$default(scope, null, null, new BackEmitter(viewModel, null), 3, null);
                return Unit.INSTANCE;
            // Any variant outside 0 to 4 lands here, negative ones included.
            default:
                BuildersKt.launch$default(scope, null, null, new RefreshRequestEffect(viewModel, null), 3, null);
                return Unit.INSTANCE;
        }
    }
}
