/*
 * Restartable composable body that calls one of two composables again with the modifier and two
 * callbacks it captured. classId 0 calls eulaPolicyText; any other value calls
 * DownloadControlButton.
 */
package app.ui.screen;

import app.compose.ComposeHelpers;
import app.functional.Modifier2;
import app.ui.util2.UiHelpers;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SlotPairLambda implements Function2 {
    public final int classId;
    public final Modifier2 $modifier;
    public final Function0 $onPurchaseClick;
    public final Function0 $onTermsClick;
    public final int $$changed;

    public SlotPairLambda(Modifier2 modifier, Function0 function0, Function0 function02, int i, int i2) {
        this.classId = i2;
        this.$modifier = modifier;
        this.$onPurchaseClick = function0;
        this.$onTermsClick = function02;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // classId selects which composable this instance renders
        switch (i) {
            case 0:
                // The stored flags get bit 0 set before updateChangedFlags, so 2 becomes 3. Both
                // branches forward $onPurchaseClick and then $onTermsClick.
                int iUpdateChangedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                Function0 function0 = this.$onPurchaseClick;
                Function0 function02 = this.$onTermsClick;
                UiHelpers.eulaPolicyText(this.$modifier, function0, function02, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                Function0 function03 = this.$onPurchaseClick;
                Function0 function04 = this.$onTermsClick;
                // Every classId other than 0 lands here, not only 1.
                ComposeHelpers.DownloadControlButton(this.$modifier, function03, function04, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
