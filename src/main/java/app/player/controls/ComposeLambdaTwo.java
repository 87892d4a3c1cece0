/*
 * Re-invokes one of two composables with the modifier, checked flag and callback it captured, and
 * is used as a recomposition callback. switching_field chooses the target. Value 0 calls
 * AppHelpers.AnimatedCheckbox and treats the callback as a no-argument handler. Any other value
 * calls io.sentry.config.a_2.e and treats the callback as a one-argument handler. The second
 * invoke argument is ignored.
 */
package app.player.controls;

import commonui.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaTwo implements Function2 {
    public final int switching_field;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean checked;
    public final aa.c_2 callback;
    /**
     * Change flags captured from the original call; each branch sets their lowest bit and passes
     * them through updateChangedFlags before forwarding them.
     */
    public final int $changed;

    public ComposeLambdaTwo(androidx.compose.ui.Modifier modifier, boolean checked, aa.c_2 callback, int changed, int switchingField) {
        this.switching_field = switchingField;
        this.modifier = modifier;
        this.checked = checked;
        this.callback = callback;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int switchingField = this.switching_field;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (switchingField) {
            case 0: {
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                boolean checked = this.checked;
                // This cast throws ClassCastException if the captured callback is not a Function0,
                // so whoever builds this object must pair switching_field 0 with a no-argument
                // callback.
                Function0 onClick = (Function0) this.callback;
                AppHelpers.AnimatedCheckbox(updatedFlags, composer, this.modifier, onClick, checked);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                boolean checked2 = this.checked;
                // Same rule for every non-zero switching_field: the callback must be a Function1
                // or this cast throws.
                Function1 onCheckedChange = (Function1) this.callback;
                io.sentry.config.a_2.e(this.modifier, checked2, onCheckedChange, composer, updatedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
