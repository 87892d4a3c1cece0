/*
 * Composable content lambda that draws one card text field through PlayerSlider.show, in one of
 * two variants chosen by classId. Each variant reads the current CardTextState from $textState and
 * styles text and brush from the typography and color locals. It remembers a ClickAction around
 * $onClose for the MenuConfig, and a remembered value handler built from $scope, $onValueChange
 * and $textState. A CardFieldContent slot supplies nested content. $textState is the shared
 * object: the handler and the slot both receive the same instance that is read here.
 */
package app.ui.screen;

import app.functional.Modifier2;
import card.CardFieldKind;
import cardinput.ScopedValueHandler;
import composables.ComposableLambdaFactory;
import controls.ContentConfig;
import controls.MenuConfig;
import controls.PlayerSlider;
import font.FontFamilies;
import graphics.SolidColor;
import pairinput.ScopedPairValueHandler;
import reflect.ReflectDescriptor;
import androidx.compose.runtime.Composer;
import runtime.ComposerConstants;
import androidx.compose.runtime.MutableState;
import scheduling.CoroutineScopeHolder;
import textinput.CardTextState;
import textstyle.TextStyle;
import theme.AppColors;
import theme.CompositionLocals;
import theme.Typography;
import ui.settings.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledContentLambda implements Function2 {
    public final int classId;
    public final Modifier2 $modifier;
    /**
     * Wrapped in a remembered ClickAction; which MenuConfig slot receives it depends on the
     * branch.
     */
    public final Function0 $onClose;
    public final CoroutineScopeHolder $scope;
    /**
     * Cast to Function1 when classId is 0 and to Function2 otherwise. The object supplied must
     * implement the one its branch needs, or the cast throws.
     */
    public final ReflectDescriptor $onValueChange;
    public final MutableState $textState;
    /**
     * A CardFieldKind that is only handed to CardFieldContent along with $textState.
     */
    public final CardFieldKind $valueHandler;

    public StyledContentLambda(Modifier2 modifier2, Function0 function0, CoroutineScopeHolder coroutineScopeHolder, ReflectDescriptor reflectDescriptor, MutableState mutableState, CardFieldKind cardFieldKind, int i) {
        this.classId = i;
        this.$modifier = modifier2;
        this.$onClose = function0;
        this.$scope = coroutineScopeHolder;
        this.$onValueChange = reflectDescriptor;
        this.$textState = mutableState;
        this.$valueHandler = cardFieldKind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The two branches build the same field. They differ in ContentConfig's fourth argument,
        // the ClickAction variant, which MenuConfig slot gets the close action, the handler class
        // and the CardFieldContent variant. Any classId other than 0 takes the second form.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // skip when nothing changed and the composer allows skipping
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    // Leaves the switch for the shared return of Unit at the end.
                    break;
                } else {
                    // Only c_2.b is applied to $modifier here, with no further chained calls.
                    Modifier2 modifierB = androidx.compose.foundation.layout.c_2.b(this.$modifier, 0.0f, 42, 1);
                    MutableState mutableState = this.$textState;
                    // Current text value, read once per composition and passed to PlayerSlider
                    // first.
                    CardTextState cardTextState = (CardTextState) mutableState.getValue();
                    // Each local read gets its own replaceable group with a fixed key. The order
                    // must stay the same across compositions so the later remembered slots line
                    // up.
                    composer.startReplaceableGroup(-1706959543);
                    Typography typography = (Typography) composer.consume(CompositionLocals.typographyLocal);
                    composer.endReplaceableGroup(false);
                    TextStyle textStyle = typography.baseStyle;
                    composer.startReplaceableGroup(1957589226);
                    AppColors appColors = (AppColors) composer.consume(CompositionLocals.colorsLocal);
                    composer.endReplaceableGroup(false);
                    // Theme base style copied with primaryText as its color and FIELD_FAMILY as
                    // its font family.
                    TextStyle textStyleCopy$default = TextStyle.copy$default(textStyle, appColors.primaryText, 0L, null, FontFamilies.FIELD_FAMILY, 0L, 0, 0L, null, null, 16777182);
                    composer.startReplaceableGroup(1957589226);
                    AppColors appColors2 = (AppColors) composer.consume(CompositionLocals.colorsLocal);
                    composer.endReplaceableGroup(false);
                    long j = appColors2.primaryText;
                    // Solid brush in the same primaryText color.
                    SolidColor solidColor = new SolidColor(j);
                    // Fourth argument is 7 in this branch and 6 in the other; the remaining values
                    // match.
                    ContentConfig contentConfig = new ContentConfig(false, 0, 3, 7, 113);
                    composer.startReplaceableGroup(856668273);
                    Function0 function0 = this.$onClose;
                    boolean zChanged = composer.changed(function0);
                    Object objRememberedValue = composer.rememberedValue();
                    // Remember idiom: rebuilt only when $onClose differs from last composition or
                    // the slot is EMPTY on first composition. Otherwise MenuConfig receives the
                    // same cached action.
                    if (zChanged || objRememberedValue == ComposerConstants.EMPTY) {
                        objRememberedValue = new ClickAction(4, function0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function1 function12 = (Function1) objRememberedValue;
                    composer.endReplaceableGroup(false);
                    // The close action fills MenuConfig's first slot here; the other branch puts
                    // it in the second.
                    MenuConfig menuConfig = new MenuConfig(function12, null, 62);
                    composer.startReplaceableGroup(856659980);
                    CoroutineScopeHolder scope = this.$scope;
                    boolean zChanged2 = composer.changedInstance(scope);
                    Function1 onValueChange = (Function1) this.$onValueChange;
                    // The non-short-circuit | keeps both change checks running every time, so each
                    // records its slot.
                    boolean zChanged3 = zChanged2 | composer.changed(onValueChange);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChanged3 || objRememberedValue2 == ComposerConstants.EMPTY) {
                        // Single-argument callback goes to ScopedValueHandler variant 1. The
                        // handler is keyed on scope and callback only; $textState is captured but
                        // not compared.
                        objRememberedValue2 = new ScopedValueHandler(scope, onValueChange, mutableState, 1);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    Function1 function13 = (Function1) objRememberedValue2;
                    composer.endReplaceableGroup(false);
                    // CardFieldContent variant 0, built from $valueHandler and $textState, fills
                    // the composable slot under its own fixed key.
                    PlayerSlider.show(cardTextState, function13, modifierB, false, false, textStyleCopy$default, contentConfig, menuConfig, true, 0, 0, null, null, null, solidColor, ComposableLambdaFactory.composableLambda(-1599099494, new CardFieldContent(this.$valueHandler, mutableState, 0), composer), composer, 102236160, 196608, 15896);
                }
                break;
            default:
                Composer composer2 = (Composer) obj;
                // skip when nothing changed and the composer allows skipping
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // Same modifier derivation as the first branch.
                    Modifier2 modifierB2 = androidx.compose.foundation.layout.c_2.b(this.$modifier, 0.0f, 42, 1);
                    MutableState mutableState2 = this.$textState;
                    CardTextState cardTextState2 = (CardTextState) mutableState2.getValue();
                    composer2.startReplaceableGroup(-1706959543);
                    Typography typography2 = (Typography) composer2.consume(CompositionLocals.typographyLocal);
                    composer2.endReplaceableGroup(false);
                    TextStyle textStyle2 = typography2.baseStyle;
                    composer2.startReplaceableGroup(1957589226);
                    AppColors appColors3 = (AppColors) composer2.consume(CompositionLocals.colorsLocal);
                    composer2.endReplaceableGroup(false);
                    // Same themed style as the first branch: primaryText color with FIELD_FAMILY.
                    TextStyle textStyleCopy$default2 = TextStyle.copy$default(textStyle2, appColors3.primaryText, 0L, null, FontFamilies.FIELD_FAMILY, 0L, 0, 0L, null, null, 16777182);
                    composer2.startReplaceableGroup(1957589226);
                    AppColors appColors4 = (AppColors) composer2.consume(CompositionLocals.colorsLocal);
                    composer2.endReplaceableGroup(false);
                    long j2 = appColors4.primaryText;
                    SolidColor solidColor2 = new SolidColor(j2);
                    // Uses 6 in the fourth position instead of 7.
                    ContentConfig contentConfig2 = new ContentConfig(false, 0, 3, 6, 113);
                    composer2.startReplaceableGroup(-746221648);
                    Function0 function02 = this.$onClose;
                    boolean zChanged4 = composer2.changed(function02);
                    Object objRememberedValue3 = composer2.rememberedValue();
                    // Same remember idiom as the first branch, with ClickAction variant 5 and its
                    // own group key.
                    if (zChanged4 || objRememberedValue3 == ComposerConstants.EMPTY) {
                        objRememberedValue3 = new ClickAction(5, function02);
                        composer2.updateRememberedValue(objRememberedValue3);
                    }
                    Function1 function14 = (Function1) objRememberedValue3;
                    composer2.endReplaceableGroup(false);
                    // The close action is placed in MenuConfig's second slot, with the first left
                    // null.
                    MenuConfig menuConfig2 = new MenuConfig(null, function14, 59);
                    composer2.startReplaceableGroup(-746236761);
                    CoroutineScopeHolder scope2 = this.$scope;
                    boolean zChanged5 = composer2.changedInstance(scope2);
                    Function2 onValueChange2 = (Function2) this.$onValueChange;
                    // Both change checks run on every pass for the same slot-recording reason as
                    // the first branch.
                    boolean zChanged6 = zChanged5 | composer2.changed(onValueChange2);
                    Object objRememberedValue4 = composer2.rememberedValue();
                    if (zChanged6 || objRememberedValue4 == ComposerConstants.EMPTY) {
                        // The two-argument callback is wrapped by ScopedPairValueHandler, which
                        // takes no variant number.
                        objRememberedValue4 = new ScopedPairValueHandler(scope2, onValueChange2, mutableState2);
                        composer2.updateRememberedValue(objRememberedValue4);
                    }
                    Function1 function15 = (Function1) objRememberedValue4;
                    composer2.endReplaceableGroup(false);
                    // CardFieldContent variant 1 fills the slot in this branch.
                    PlayerSlider.show(cardTextState2, function15, modifierB2, false, false, textStyleCopy$default2, contentConfig2, menuConfig2, true, 0, 0, null, null, null, solidColor2, ComposableLambdaFactory.composableLambda(-58929452, new CardFieldContent(this.$valueHandler, mutableState2, 1), composer2), composer2, 102236160, 196608, 15896);
                }
                break;
        }
        // Both branches, skipped or not, end here and return Unit.
        return Unit.INSTANCE;
    }
}
