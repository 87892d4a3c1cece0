/*
 * Restart lambda that re-runs one input composable with arguments captured when it was built: kind
 * 0 calls PhoneInput.PhoneNumberInput and any other kind calls CodeInput.codeInput. The first
 * argument must be the Composer and the second an Integer; both branches pass modifier, enabled,
 * onSeek, onChange and onDismiss in the order the constructor received them.
 */
package app.filters.ui;

import androidx.compose.runtime.Composer;

import auth.PhoneInput;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import verification.CodeInput;

public final class PlayerContentFunction implements Function2 {

    public final boolean enabled;
    public final int kind;
    public final Function1 onChange;
    public final Function1 onSeek;
    public final Function0 onDismiss;
    public final o_2 modifier;
    public final int flags;

    public PlayerContentFunction(o_2 modifier, boolean enabled, Function1 onSeek, Function1 onChange, Function0 onDismiss, int flags, int kind)
    {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onSeek = onSeek;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object nextItemEntity, Object fc) {
        switch (kind){
            case 0:
                Composer composer = (Composer) nextItemEntity;
                ((Integer) fc).getClass();
                // The stored flags get their low bit set and go through updateChangedFlags before
                // being handed on, so the callee receives flags derived from those captured at
                // construction; the incoming Integer is only type-checked.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 function0 = onChange;
                Function0 function = this.onDismiss;
                o_2 modifier = this.modifier;
                boolean enabled = this.enabled;
                Function1 onSeek2 = onSeek;
                PhoneInput.PhoneNumberInput(modifier, enabled, onSeek2, function0, function, composer, flags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) nextItemEntity;
                ((Integer) fc).getClass();
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                function0 = onChange;
                function = onDismiss;
                modifier = this.modifier;
                enabled = this.enabled;
                onSeek2 = onSeek;
                // Same argument order as the kind 0 branch; only the target composable differs.
                CodeInput.codeInput(modifier, enabled, onSeek2, function0, function, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
