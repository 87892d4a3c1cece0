/*
 * Compose content lambda with two modes chosen by type. Type 0 draws the paywall content for the
 * fragment's view model, and any other type wraps a new type-0 lambda in the app theme.
 */
package app.paywall2;

import androidx.compose.runtime.Composer;
import app.melvirel.UiUtils;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.AppTheme;

public final class ContentLambda implements Function2 {

    public final int type;

    public final PaywallFragment fragment;

    public ContentLambda(PaywallFragment paywallFragment, int i) {
        this.type = i;
        this.fragment = paywallFragment;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the changed mask's low two bits equal 2 and the composer allows
                // skipping. A mask of 6 gives 6 & 3 = 2 and skips, while 1 gives 1 and draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiUtils.paywallContent((PaywallViewModel) this.fragment.viewModel.getValue(), composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Remembers a type-0 lambda for this fragment and passes it as the theme's
                    // content, so the paywall content is drawn inside the theme.
                    AppTheme.ProvideTheme(null, null, null, null, ComposableLambdaKt.rememberComposableLambda(1108067246, true, new ContentLambda(this.fragment, 0), composer2, 54), composer2, 24576);
                }
                return Unit.INSTANCE;
        }
    }
}
