/*
 * Re-invokes one of three composables from a stored modifier and content object, and is used as a
 * recomposition callback. switching_field picks the target. With 0, content is a FiltersViewModel
 * passed to AppUtils.SeekBarAnimated. With 1, content is DownloadDependencies passed to
 * PlayerUtils.DownloadSizeView. Any other value treats content as a SearchFiltersViewModel for
 * FilterScreen. Each branch sets the lowest bit of $changed and normalizes it with
 * updateChangedFlags before forwarding it. The second invoke argument is ignored.
 */
package app.player.controls;

import app.download.DownloadDependencies;

import app.filters.fragment.SearchFiltersViewModel;

import filterui.AppHelpers;

import app.ui.helpers2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.player.util.PlayerUtils;

public final class PlayerContentLambda implements Function2 {
    public final int switching_field;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Its runtime type must match switching_field, because each branch casts it without a check
     * and a mismatch throws ClassCastException.
     */
    public final Object content;
    public final int $changed;

    public PlayerContentLambda(androidx.compose.ui.Modifier modifier, Object content, int changed, int switchingField) {
        this.switching_field = switchingField;
        this.modifier = modifier;
        this.content = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int switchingField = this.switching_field;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Values other than 0 and 1 all fall through to the filter screen branch.
        switch (switchingField) {
            case 0: {
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                FiltersViewModel filtersViewModel = (FiltersViewModel) this.content;
                AppUtils.SeekBarAnimated(this.modifier, filtersViewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PlayerUtils.DownloadSizeView(this.modifier, (DownloadDependencies) this.content, composer, updatedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppHelpers.FilterScreen(this.modifier, (SearchFiltersViewModel) this.content, composer, updatedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
}
