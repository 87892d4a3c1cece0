/*
 * Compose content for a PackageFragment, handled by two variants of one function class. A nonzero
 * variant applies the app theme and passes a new variant-0 lambda as its content. Variant 0
 * renders PackageScreen with the fragment's view model, read at each composition.
 */
package app.packages;

import composition.ComposableLambdaFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import packageui.PackageUi;

import androidx.compose.runtime.Composer;

import theme.AppTheme;

public final class ContentLambda implements Function2 {
    public final int variant;
    public final PackageFragment fragment;

    public ContentLambda(PackageFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // Variant 0 draws the package screen; any other variant wraps variant 0 in the app theme.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // When the low two bits of the changed flags equal 2, no inputs changed. If the
                // composer also allows skipping, the previous output is reused and PackageScreen
                // is not called.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    PackageUi.PackageScreen((PackageViewModel) this.fragment.getViewModel(), composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                // Same skip check as variant 0, applied to the themed wrapper.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each composition creates a new variant-0 lambda, which the factory wraps
                    // under a fixed key.
                    AppTheme.Theme(null, null, null, null, ComposableLambdaFactory.create(-2110546063, new ContentLambda(this.fragment, 0), composer), composer, 24576);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
