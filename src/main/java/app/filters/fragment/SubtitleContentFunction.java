/*
 * A two-mode composable lambda for the filters screen. Kind 0 draws AppHelpers.FilterScreen with
 * the fragment's SearchFiltersViewModel; any other kind wraps that same content in
 * AppTheme.ProvideTheme by building a kind 0 instance and passing it as the theme's content
 * lambda. Both branches return Unit and do no drawing when Compose reports nothing changed.
 */
package app.filters.fragment;

import androidx.compose.runtime.Composer;

import util.AppHelpers;

import androidx.compose.ui.Modifier;

import theme.AppTheme;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubtitleContentFunction implements Function2 {
    public final int kind;
    /**
     * Despite its name this holds the FiltersFragment; its viewModel holder is read again at each
     * composition of kind 0.
     */
    public final FiltersFragment viewModel;

    public SubtitleContentFunction(FiltersFragment viewModel, int kind)
    {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke(Object composer, Object composer2){
        switch (this.kind){
            case 0:
                Composer composer3 = (Composer) composer;
                // The low two bits of the second argument carry Compose's change flags; a value of
                // 2 with a skipping composer means the inputs are unchanged, so the group is
                // skipped instead of redrawn.
                if ((((Number) composer2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Applies 56 to the second position argument of androidx.compose.ui.Modifier.Companion. The other offsets
                    // are 0.
                    o_2 preference = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.ui.Modifier.Companion,
                            0.0F,
                            56,
                            0.0F,
                            0.0F,
                            13
                    );
                    // The fragment's viewModel.getValue() result is cast to
                    // SearchFiltersViewModel, so a holder of another type throws
                    // ClassCastException here.
                    AppHelpers.FilterScreen(
                            preference,
                            (SearchFiltersViewModel) viewModel.viewModel.getValue(),
                            composer3,
                            6
                    );
                }
                return Unit.INSTANCE;
            default:
                composer3 = (Composer) composer;
                if ((((Number) composer2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // A fresh kind 0 instance is built on every pass through this branch and
                    // passed to rememberComposableLambda under a fixed key.
                    SubtitleContentFunction subtitleContentCallback = new SubtitleContentFunction(
                            viewModel, 0
                    );
                    androidx.compose.runtime.internal.ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(
                            1502668309, true,
                            subtitleContentCallback,
                            composer3, 54
                    );
                    // The four leading nulls are passed for the theme's other parameters; only the
                    // remembered lambda is supplied as content.
                    AppTheme.ProvideTheme(
                            null, null, null, null,
                            lambda,
                            composer3, 24576
                    );
                }
                return Unit.INSTANCE;
        }
    }

}
