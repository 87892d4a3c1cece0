/*
 * Composable content for the card management fragment, with two behaviours chosen by $r8$classId.
 * Variant 0 renders CardsScreen with the fragment's SubscriptionViewModel. Any other id wraps a
 * new variant-0 instance in AppTheme.ProvideTheme, so the themed layer always delegates to the
 * screen layer.
 */
package app.cards;

import androidx.compose.runtime.Composer;

import lambdas.ComposableLambdaFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.network2.CardComposablesKt;

import theme.AppTheme;

public final class NavigationScreen implements Function2 {
    public final int $r8$classId;
    public final CardManagementFragment this$0;

    public NavigationScreen(CardManagementFragment cardManagementFragment, int i) {
        this.$r8$classId = i;
        this.this$0 = cardManagementFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the changed flags equal 2 when no input changed. The body is
                // skipped only in that case, and only if the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    CardComposablesKt.CardsScreen((SubscriptionViewModel) this.this$0.viewModel.getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The inner content lambda uses a fixed group key, so Compose can match it
                    // across recompositions.
                    AppTheme.ProvideTheme(null, null, null, null, ComposableLambdaFactory.composableLambda(-1278386435, new NavigationScreen(this.this$0, 0), composer2), composer2, 24576);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
