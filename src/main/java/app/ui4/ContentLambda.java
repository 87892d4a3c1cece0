/*
 * Composable content for VerificationFragment, selected by index: 0 draws CodeVerificationScreen
 * with the fragment's SmsVerificationViewModel, and any other index wraps an index-0 ContentLambda
 * in AppTheme.ProvideTheme, so the screen is drawn inside the theme.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import theme.AppTheme;

public final class ContentLambda implements Function2 {
    public final int index;
    public final VerificationFragment owner;

    public ContentLambda(VerificationFragment verificationFragment, int value) {
        this.index = value;
        this.owner = verificationFragment;
    }

    @Override
    public final Object invoke(Object c, Object i) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) c;
                // When the low two bits of the change mask equal 2 and the composer is skipping,
                // the group is skipped; a mask of 2 may skip, while a mask of 3 or 0 always draws.
                if ((((Number) i).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    CodeVerificationScreenKt.CodeVerificationScreen((SmsVerificationViewModel) this.owner.getViewModel().getValue(), composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) c;
                // Same skip rule as case 0, applied before the themed wrapper is built.
                if ((((Number) i).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppTheme.ProvideTheme(null, null, null, null, (Function2) ComposableLambdaKt.composableLambda(composer, 1516742470, true, new ContentLambda(this.owner, 0)), composer, 24576);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
