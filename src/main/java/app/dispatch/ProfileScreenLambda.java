/*
 * Composable content for MultiPaywallFragment, built in two nested levels. The default mode wraps
 * its body in AppTheme.ProvideTheme and passes a new mode-0 instance as that theme's content. Mode
 * 0 then renders PaymentStateContent with the fragment's view model. Each level skips its own body
 * when the composer reports that nothing changed.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import app.ui.util.UiHelpersKt;

import theme.AppTheme;

import composable.ComposableLambdaFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenLambda implements Function2 {
    public final int mode;
    public final MultiPaywallFragment owner;

    public ProfileScreenLambda(MultiPaywallFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // The low two bits of the changed mask equal 2 when the arguments are unchanged,
                // and only then, while the composer is also skipping, is the body skipped. For
                // example, a mask of 6 gives 6 & 3 = 2, so a skipping composer jumps straight to
                // the group end.
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    UiHelpersKt.PaymentStateContent(this.owner.getViewModel(), composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The inner mode-0 lambda is wrapped by ComposableLambdaFactory.createLambda
                    // under a fixed key, so owner.getViewModel() is only read when the theme
                    // actually composes that content.
                    AppTheme.ProvideTheme(null, null, null, null, ComposableLambdaFactory.createLambda(62791416, new ProfileScreenLambda(this.owner, 0), composer), composer, 24576);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
