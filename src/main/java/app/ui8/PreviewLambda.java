/*
 * Composable content lambda whose invoke takes a Composer and an int of change flags. Variant 0
 * draws the SimilarList screen from the fragment's presenter, cast to IntroViewModel. Any other
 * variant creates a variant-0 instance for the same fragment, remembers it as a composable lambda
 * and passes it to AppTheme.ProvideTheme as the themed content.
 */
package app.ui8;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.subscription.SimilarList;

import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Variant 0 renders the screen content; any other variant wraps variant 0 in the app theme.
public final class PreviewLambda implements Function2 {
    /**
     * Fixed at construction and read on every invoke to pick the branch.
     */
    public final int variant;
    public final IntroFragment fragment;

    public PreviewLambda(IntroFragment introFragment, int variant) {
        this.variant = variant;
        this.fragment = introFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // With the flags' low two bits equal to 2 and the composer skipping, the group is
                // skipped, so nothing is drawn; for flags 6, 6 & 3 = 2.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SimilarList.render((IntroViewModel) fragment.getPresenter(), composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The inner lambda is remembered under a fixed key, so recompositions reuse it
                    // instead of building a new one each pass.
                    AppTheme.ProvideTheme(null, null, null, null, ComposableLambdaKt.rememberComposableLambda(433478270, true, new PreviewLambda(fragment, 0), composer2, 54), composer2, 24576);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
