/*
 * Compose content lambda whose branch is chosen by kind. Kind 0 shows the main screen for the view
 * model returned by streamFragment.g(). Any other kind wraps a remembered kind-0 ContentLambda in
 * AppTheme.ProvideTheme. Both branches skip their body when the composer is skipping and the
 * changed flags allow it, and each returns Unit.
 */
package app.channel;

import androidx.compose.runtime.Composer;
import app.subscription.PhoneUiUtils;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final /* synthetic */ StreamFragment streamFragment;
    /**
     * Selects the branch in invoke: 0 renders the screen directly, and any other value renders the
     * themed wrapper that nests a kind-0 instance.
     */
    public final /* synthetic */ int kind;

    public ContentLambda(StreamFragment fragment, int kind) {
        this.kind = kind;
        this.streamFragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Only the low two bits of the changed flags are tested. For example, 6 & 3 = 2,
                // so composer.skipToGroupEnd() runs if composer.getSkipping() is true.
                int keysChanged = (((Number) changedArg).intValue() & 3);
                if (keysChanged == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Render the main screen with the fragment's view model.
                    PhoneUiUtils.ShowMainScreen(
                            streamFragment.g(),
                            composer, 0);
                }
                return Unit.INSTANCE;
            }
            // The content given to ProvideTheme is a new kind-0 ContentLambda sharing the same
            // fragment, remembered under a fixed key, so the nested call runs the case 0 branch
            // inside the theme.
            default: {
                Composer composer = (Composer) composerArg;
                int keysChanged = (((Number) changedArg).intValue() & 3);
                if (keysChanged == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Compose content: wrap shared theme, then render the main UI composable.
                    AppTheme.ProvideTheme(
                            null,
                            null,
                            null,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(990193320, true,
                                    new ContentLambda(streamFragment, 0),
                                    composer, 54),
                            composer, 24576);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
