/*
 * Supplies the composable content for the episode-selection screen as a Function2 switched on
 * variant. Variant 0 reads the EpisodeSelectionViewModel from the host fragment's
 * viewModelDelegate and draws UiHelper.SelectionHeader with it. Any other variant wraps a
 * remembered ContentLambda of variant 0 in AppTheme.ProvideTheme. Both branches skip their group
 * instead when the composer allows it.
 */
package app.download.episodes;

import app.ui.support.UiHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppTheme;

public final class ContentLambda implements Function2 {

    /**
     * 0 selects the header body; any other value selects the themed wrapper.
     */
    public final int variant;
    public final EpisodeFragment host;

    public ContentLambda(EpisodeFragment episodeFragment, int i) {
        this.variant = i;
        this.host = episodeFragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0:
                // p0 is the composer and p1 carries the changed flags as a Number.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                // Nothing changed and the composer may skip this group.
                if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The view model is fetched from the delegate on every call that is not
                    // skipped; it is not cached in this object.
                    UiHelper.SelectionHeader((EpisodeSelectionViewModel) host.viewModelDelegate.getValue(), composer, 0);
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Wraps the header content (variant 0) in the app theme.
                    AppTheme.ProvideTheme(null, null, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-142174516, true, new ContentLambda(host, 0), composer2, 54), composer2, 24576);
                }
                return Unit.INSTANCE;
        }
    }
}
