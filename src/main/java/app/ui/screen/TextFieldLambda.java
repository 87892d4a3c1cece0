/*
 * Restartable composable body that calls a text-field composable again with its captured modifier,
 * text, CardFieldKind and two callbacks. classId 0 calls ValidatedTextField; any other value calls
 * NextActionTextField. Both calls take the arguments in the same order, so one set of fields
 * serves either target.
 */
package app.ui.screen;

import app.compose.ComposeHelpers;
import app.functional.Modifier2;
import app.util.SharedHelpers;
import card.CardFieldKind;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int classId;
    public final Modifier2 $modifier;
    public final String $text;
    public final CardFieldKind $state;
    /**
     * A Function1, forwarded as the fourth argument to either target.
     */
    public final Function1 $textFieldGetter;
    /**
     * Forwarded as the fifth argument, after $textFieldGetter.
     */
    public final Function0 $onBackPressed;
    public final int $$changed;

    public TextFieldLambda(Modifier2 modifier, String str, CardFieldKind cardFieldKind, Function1 function1, Function0 function0, int i, int i2) {
        this.classId = i2;
        this.$modifier = modifier;
        this.$text = str;
        this.$state = cardFieldKind;
        this.$textFieldGetter = function1;
        this.$onBackPressed = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // classId selects which composable this instance renders
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored $$changed with bit 0 set is passed through updateChangedFlags; for
                // example, 8 becomes 9.
                int iUpdateChangedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                Function1 textFieldGetter = this.$textFieldGetter;
                Function0 onBackPressed = this.$onBackPressed;
                ComposeHelpers.ValidatedTextField(this.$modifier, this.$text, this.$state, textFieldGetter, onBackPressed, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            // Reached for every classId other than 0.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The flags are derived the same way as in the first branch.
                int iUpdateChangedFlags2 = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                Function1 textFieldGetter2 = this.$textFieldGetter;
                Function0 onBackPressed2 = this.$onBackPressed;
                SharedHelpers.NextActionTextField(this.$modifier, this.$text, this.$state, textFieldGetter2, onBackPressed2, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
