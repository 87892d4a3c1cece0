/*
 * Restartable composable body that calls one of four screen composables again with the arguments
 * it captured, chosen by classId: 0 is CardFieldSection, 1 is VideoPlayerOverlay, 2 is
 * CancelSubscriptionDialog, and anything else is TextInputStep. The three Object fields are cast
 * per branch, so their runtime types must match the branch or a ClassCastException follows. The
 * incoming flags are ignored; the stored $$changed, with bit 0 set, is what reaches the target.
 */
package app.ui.screen;

import app.functional.Modifier2;
import app.ui.detail.ScreenHelpers;
import app.player.util.PlayerUtils;
import app.userdelete.UtilsKt;
import account.ScreenUtils;
import player2.MediaPlayer;
import card.CardFieldKind;
import inputstate.TextInputState;
import textinput.CardTextState;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import tv.obteza.core.service.player.DefaultVideoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiSlotLambda implements Function2 {
    public final int classId;
    public final Modifier2 $modifier;
    public final String $title;
    /**
     * String for classId 0 to 2; TextInputState otherwise.
     */
    public final Object $textFieldGetter;
    /**
     * CardFieldKind for 0, MediaPlayer for 1, String for 2, CardTextState otherwise.
     */
    public final Object $textFieldCommitted;
    /**
     * Function2 for 0, DefaultVideoPlayer for 1, Function0 for 2, Function1 otherwise.
     */
    public final Object $onBackPressed;
    public final Function0 $onConfirm;
    public final int $$changed;

    public MultiSlotLambda(Modifier2 modifier2, String str, Object obj, Object obj2, Object obj3, Function0 function0, int i, int i2) {
        this.classId = i2;
        this.$modifier = modifier2;
        this.$title = str;
        this.$textFieldGetter = obj;
        this.$textFieldCommitted = obj2;
        this.$onBackPressed = obj3;
        this.$onConfirm = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // classId selects which composable this instance renders
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets bit 0 of the stored flags before updateChangedFlags; a $$changed of 4 goes
                // in as 5. The same step repeats in every branch.
                int iUpdateChangedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                Function2 function2 = (Function2) this.$onBackPressed;
                Function0 function0 = this.$onConfirm;
                ScreenHelpers.CardFieldSection(this.$modifier, this.$title, (String) this.$textFieldGetter, (CardFieldKind) this.$textFieldCommitted, function2, function0, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                String str3 = (String) this.$textFieldGetter;
                DefaultVideoPlayer defaultVideoPlayer = (DefaultVideoPlayer) this.$onBackPressed;
                Function0 function02 = this.$onConfirm;
                PlayerUtils.VideoPlayerOverlay(this.$modifier, this.$title, str3, (MediaPlayer) this.$textFieldCommitted, defaultVideoPlayer, function02, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                String str4 = (String) this.$textFieldGetter;
                String str5 = (String) this.$textFieldCommitted;
                Function0 function03 = this.$onConfirm;
                Function0 function04 = (Function0) this.$onBackPressed;
                // Passes $onConfirm before $onBackPressed, so the callbacks arrive in the same
                // order they were given to the dedicated classId-2 constructor.
                ScreenUtils.CancelSubscriptionDialog(this.$modifier, this.$title, str4, str5, function03, function04, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags4 = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                String str6 = this.$title;
                Function1 function1 = (Function1) this.$onBackPressed;
                Function0 function05 = this.$onConfirm;
                UtilsKt.TextInputStep(this.$modifier, str6, (TextInputState) this.$textFieldGetter, (CardTextState) this.$textFieldCommitted, function1, function05, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
        }
    }

    /**
     * Has no classId parameter and fixes it to 2. The first Function0 becomes $onConfirm and the
     * second $onBackPressed, so case 2 forwards them in the order given here.
     */
    public MultiSlotLambda(Modifier2 modifier2, String str, String str2, String str3, Function0 function0, Function0 function02, int i) {
        this.classId = 2;
        this.$modifier = modifier2;
        this.$title = str;
        this.$textFieldGetter = str2;
        this.$textFieldCommitted = str3;
        this.$onConfirm = function0;
        this.$onBackPressed = function02;
        this.$$changed = i;
    }
}
