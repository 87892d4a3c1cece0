/*
 * Composable content run as a Function2 taking a Composer and its changed-flags int, with kind
 * choosing what it draws. Kind 0 renders a subscription description from the title, item list and
 * subtitle, and passes a remembered callback built from the bottom sheet. Any other kind wraps a
 * new kind-0 instance with the same fields in AppTheme.ProvideTheme, so the same content is drawn
 * inside the app theme.
 */
package app.subscription3;

import androidx.compose.runtime.Composer;
import app.compose.ComposerConstants;
import app.composition.ComposableLambdaFactory;
import app.dispatch.TaskInvoker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AppTheme;

public final class ListItemContent implements Function2 {
    public final int kind;
    public final String title;
    public final Object items;
    public final String subtitle;
    public final SubscriptionBottomSheet action;

    public ListItemContent(String str, List list, String str2, SubscriptionBottomSheet subscriptionBottomSheet, int i) {
        this.kind = i;
        this.title = str;
        this.items = list;
        this.subtitle = str2;
        this.action = subscriptionBottomSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits equal to 2 mean no argument changed. If the composer also
                // allows skipping, the previous output is kept and nothing below runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String str = this.title;
                    List itemContents = (List) this.items;
                    String str2 = this.subtitle;
                    SubscriptionBottomSheet subscriptionBottomSheet = this.action;
                    composer.startReplaceGroup(1010322841);
                    boolean h = composer.changed(subscriptionBottomSheet);
                    Object remembered = composer.rememberedValue();
                    // The TaskInvoker is rebuilt only when the bottom sheet differs from the last
                    // composition or no value is stored yet. Otherwise recompositions reuse the
                    // same callback instance.
                    if (h || remembered == ComposerConstants.EMPTY) {
                        remembered = new TaskInvoker(subscriptionBottomSheet, 29);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    SubscriptionInfo.renderDescription(str, itemContents, str2, (Function0) remembered, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // For any kind other than 0, a kind-0 copy that shares these fields becomes
                    // the theme's content lambda. Theming and content therefore stay in one class.
                    AppTheme.ProvideTheme(null, null, null, null, ComposableLambdaFactory.create(422796168, new ListItemContent(this.title, (List) this.items, this.subtitle, this.action, 0), composer2), composer2, 24576);
                }
                return Unit.INSTANCE;
        }
    }
}
