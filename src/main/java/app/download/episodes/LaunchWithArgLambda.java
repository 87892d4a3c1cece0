/*
 * Binds a DownloadEpisodeItem and the EpisodeSelectionViewModel into a no-argument callback that
 * launches an item-specific coroutine in a stored scope. The variant chooses which suspend block
 * is started: selection toggle, item summary, select-all toggle or item details. A fresh block
 * object is made on every call, so repeated invocations start separate coroutines.
 */
package app.download.episodes;

import kotlinx.coroutines.BuildersKt;

import app.download2.DownloadEpisodeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchWithArgLambda implements Function0 {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final EpisodeSelectionViewModel viewModel;
    public final DownloadEpisodeItem item;
    /**
     * 0 toggles the item's selection, 1 runs the summary action, 2 toggles select-all, and any
     * other value shows details.
     */
    public final int variant;

    public LaunchWithArgLambda(kotlinx.coroutines.CoroutineScope coroutineScopeHolder, EpisodeSelectionViewModel episodeSelectionViewModel, DownloadEpisodeItem downloadEpisodeItem, int i) {
        this.variant = i;
        this.scope = coroutineScopeHolder;
        this.viewModel = episodeSelectionViewModel;
        this.item = downloadEpisodeItem;
    }

    @Override
    public final Object invoke() {
        // Each variant launches its own item coroutine in the given scope.
        switch (variant) {
            case 0:
                DownloadEpisodeItem item = this.item;
                EpisodeSelectionViewModel vm = viewModel;
                // The two nulls and the value 3 leave context and start mode at their defaults, so
                // the coroutine runs in the scope's own context.
                BuildersKt.launch$default(scope, null, null, new ToggleItemSelectionEffect(vm, item, null), 3, null);
                return Unit.INSTANCE;
            case 1:
                DownloadEpisodeItem item2 = this.item;
                EpisodeSelectionViewModel vm2 = viewModel;
                BuildersKt.launch$default(scope, null, null, new ItemSummaryAction(vm2, item2, null), 3, null);
                return Unit.INSTANCE;
            case 2:
                DownloadEpisodeItem item3 = this.item;
                EpisodeSelectionViewModel vm3 = viewModel;
                BuildersKt.launch$default(scope, null, null, new ToggleSelectionAllEffect(vm3, item3, null), 3, null);
                return Unit.INSTANCE;
            default:
                DownloadEpisodeItem item4 = this.item;
                EpisodeSelectionViewModel vm4 = viewModel;
                BuildersKt.launch$default(scope, null, null, new ShowItemDetailsEffect(vm4, item4, null), 3, null);
                return Unit.INSTANCE;
        }
    }
}
