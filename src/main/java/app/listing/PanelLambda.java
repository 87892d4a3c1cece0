/*
 * Two composable lambdas in one class, chosen by kind. Kind 0 draws ResultStateScreen with the
 * fragment's CheckoutViewModel. Any other kind wraps a remembered kind-0 PanelLambda in
 * AppTheme.ProvideTheme, so the screen renders inside the app theme. Both branches skip when
 * Compose reports nothing changed.
 */
package app.listing;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.ResultStateScreenKt;

import theme.AppTheme;

public final class PanelLambda implements Function2 {
    public final int kind;
    public final CheckoutFragment owner;

    public PanelLambda(CheckoutFragment frag, int i) {
        this.kind = i;
        this.owner = frag;
    }

    @Override
    public Object invoke(Object o, Object o_) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) o;
                // Low two bits equal to 2 plus a skipping composer means nothing changed, so the
                // previous output is kept.
                if ((((Number) o_).intValue() & 3) == 2
                        && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // The view model is fetched through viewModelLazy each time this branch
                    // actually composes.
                    ResultStateScreenKt.ResultStateScreen(
                            (CheckoutViewModel) owner.viewModelLazy.getValue(),
                            composer,
                            0
                    );
                }
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) o;
                if ((((Number) o_).intValue() & 3) == 2
                        && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                }
                else {
                    // The four leading nulls leave those ProvideTheme arguments unset, and only
                    // the content lambda is given.
                    AppTheme.ProvideTheme(
                            null,
                            null,
                            null,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(
                                    -1381124587, true,
                                    new PanelLambda(owner, 0),
                                    composer1, 54
                            ),
                            composer1,
                            24576
                    );
                }
                 return Unit.INSTANCE;
        }
    }
}
