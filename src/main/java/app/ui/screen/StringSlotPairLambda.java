/*
 * Restartable composable body that calls one of two composables again with a modifier, four
 * strings and two extra values. classId 0 calls StringResourcesDialog; any other value calls
 * PurchaseCard. The two extra fields are stored loosely typed and cast per branch, so the caller
 * must supply objects that match the branch it picks.
 */
package app.ui.screen;

import app.core3.StringResources;
import app.packages3.PaymentType;
import app.subscription.AuthScreenKt;
import app.functional.Modifier2;
import reflect.ReflectDescriptor;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class StringSlotPairLambda implements Function2 {
    public final int classId;
    public final Modifier2 $modifier;
    public final String $textFieldHandler;
    public final String $textFieldGetter;
    public final String $textFieldSetter;
    public final String $textFieldCommitted;
    /**
     * Cast to String when classId is 0 and to PaymentType otherwise.
     */
    public final Object $onConfirm;
    /**
     * Declared as ReflectDescriptor but cast to Function4 when classId is 0 and to Function0
     * otherwise. The object supplied must also implement that interface or the cast throws.
     */
    public final ReflectDescriptor $onBackPressed;
    public final int $$changed;

    public StringSlotPairLambda(Modifier2 modifier2, String str, String str2, String str3, String str4, Object obj, ReflectDescriptor reflectDescriptor, int i, int i2) {
        this.classId = i2;
        this.$modifier = modifier2;
        this.$textFieldHandler = str;
        this.$textFieldGetter = str2;
        this.$textFieldSetter = str3;
        this.$textFieldCommitted = str4;
        this.$onConfirm = obj;
        this.$onBackPressed = reflectDescriptor;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // classId selects which composable this instance renders
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set on the stored flags before updateChangedFlags; for example, 6 goes
                // in as 7.
                int iUpdateChangedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                String str = (String) this.$onConfirm;
                Function4 function4 = (Function4) this.$onBackPressed;
                // The four strings pass through in field order: $textFieldHandler,
                // $textFieldGetter, $textFieldSetter, $textFieldCommitted.
                StringResources.StringResourcesDialog(this.$modifier, this.$textFieldHandler, this.$textFieldGetter, this.$textFieldSetter, this.$textFieldCommitted, str, function4, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                PaymentType paymentType = (PaymentType) this.$onConfirm;
                Function0 function0 = (Function0) this.$onBackPressed;
                AuthScreenKt.PurchaseCard(this.$modifier, this.$textFieldHandler, this.$textFieldGetter, this.$textFieldSetter, this.$textFieldCommitted, paymentType, function0, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
