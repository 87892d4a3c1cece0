/*
 * Composable content lambda that stores the arguments for one of two input rows and replays them
 * on each composition. kind, fixed by the constructor used, selects FieldRow for 0 and OtpInputRow
 * otherwise. Both rows get the same values in the same order. The two constructors differ only in
 * where the ContentConfig sits among their parameters.
 */
package app.filter;

import app.functional.Modifier2;

import app.subscription.AuthScreenKt;

import fields.FieldRowKt;

import M.ContentConfig;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterContentLambda implements Function2 {
    public final Modifier2 state;
    public final String label;
    public final String hint;
    public final boolean enabled;
    public final ContentConfig mode;
    public final boolean expanded;
    public final boolean selected;
    public final boolean visible;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final int flags;
    public final int kind;

    /**
     * ContentConfig follows the first boolean here; this form sets kind 0, the FieldRow case.
     */
    public FilterContentLambda(Modifier2 modifier,String l2,String h,boolean b2,ContentConfig config,boolean b3,boolean b4,boolean b5,Function1 f1,Function0 f0,int v11){
        kind = 0;
        state = modifier;
        label = l2;
        hint = h;
        enabled = b2;
        mode = config;
        expanded = b3;
        selected = b4;
        visible = b5;
        onChange = f1;
        onDismiss = f0;
        flags = v11;
    }

    /**
     * ContentConfig follows the four booleans here; this form sets kind 1, drawn by OtpInputRow.
     */
    public FilterContentLambda(Modifier2 modifier,String l2,String h,boolean b2,boolean b3,boolean b4,boolean b5,ContentConfig config,Function1 f1,Function0 f0,int v11){
        kind = 1;
        state = modifier;
        label = l2;
        hint = h;
        enabled = b2;
        expanded = b3;
        selected = b4;
        visible = b5;
        mode = config;
        onChange = f1;
        onDismiss = f0;
        flags = v11;
    }

    @Override
    public Object invoke(Object o, Object o_) {
        Composer composer = (Composer)o;
        // The low bit is set on the stored flags before updateChangedFlags adjusts them, and the
        // result goes to whichever row is drawn.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (kind) {
            case 0:
                FieldRowKt.FieldRow(changedFlags,mode,composer,state,label,hint,onDismiss,onChange,enabled,expanded,selected,visible);
                break;
            // Any kind other than 0 lands here, though only 0 and 1 are ever set.
            default:
                AuthScreenKt.OtpInputRow(changedFlags,mode,composer,state,label,hint,onDismiss,onChange,enabled,expanded,selected,visible);
        }
        return Unit.INSTANCE;
    }
}
