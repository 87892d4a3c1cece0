/*
 * A two-argument function that replays one of three composable calls with a stored modifier, text
 * and changed-flags value, so the call can be handed around and run later with a Composer. The
 * kind field picks which call runs. On each run the stored flags get their lowest bit set; for
 * example, 4 becomes 5 before updateChangedFlags.
 */
package app.player.controls2;

import androidx.compose.runtime.Composer;

import app.melvirel.UiComponentsKt;

import app.ui.helpers2.AppUtils;

import app.ui.util.UiHelpersKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
    /**
     * 0 and 1 pick the first two cases; any other value, such as 2 or -1, falls to the default.
     */
    public final int kind;
    public final o_2 modifier;
    public final String text;
    public final int changed;

    public DispatchAction(o_2 modifier, String text, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Only the Composer is used: the second argument is cast and unboxed, then dropped, so a
        // non-Integer there throws ClassCastException.
        switch (kind) {
            case 0: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UiHelpersKt.DoneMessage(this.modifier, this.text, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppUtils.SectionTitle(this.modifier, this.text, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UiComponentsKt.SectionHeader(this.modifier, this.text, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
