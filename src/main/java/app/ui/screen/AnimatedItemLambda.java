/*
 * Composable content lambda that draws one card text field through PlayerSlider.show. On each
 * composition that is not skipped, it reads the current CardTextState from $textFieldHandler and
 * builds a text style and brush from the typography and color composition locals. It remembers a
 * ClickAction around $onBackPressed for the MenuConfig, and a MultiCaseLambda built from $scope,
 * $onCountrySelected and both states. It then passes all of these, plus a PlayerContent slot, to
 * PlayerSlider. The two MutableState fields are shared objects: the same instances reach
 * MultiCaseLambda and PlayerContent, so all three work on the same state.
 */
package app.ui.screen;

import controls.ContentConfig;
import controls.MenuConfig;
import controls.PlayerSlider;
import app.realm.internal.MultiCaseLambda;
import favorites.PlayerContent;
import textstyle.TextStyle;
import androidx.compose.runtime.Composer;
import runtime.ComposerConstants;
import androidx.compose.runtime.MutableState;
import runtime.State;
import graphics.SolidColor;
import ui.settings.ClickAction;
import composables.ComposableLambdaFactory;
import font.FontFamilies;
import theme.AppColors;
import theme.CompositionLocals;
import theme.Typography;
import textinput.CardTextState;
import card.CardFieldKind;
import scheduling.CoroutineScopeHolder;
import app.functional.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimatedItemLambda implements Function2 {
    public final Modifier2 $modifier;
    public final Function0 $onBackPressed;
    public final CoroutineScopeHolder $scope;
    public final Function1 $onCountrySelected;
    /**
     * Live CardTextState holder. It is read here for the field's current value and also handed to
     * MultiCaseLambda and PlayerContent.
     */
    public final MutableState $textFieldHandler;
    /**
     * Not read in this body; it is only forwarded to MultiCaseLambda and PlayerContent.
     */
    public final MutableState $textFieldCommitted;
    public final CardFieldKind $state;

    public AnimatedItemLambda(Modifier2 modifier2, Function0 function0, CoroutineScopeHolder coroutineScopeHolder, Function1 function1, MutableState mutableState, MutableState mutableState2, CardFieldKind cardFieldKind) {
        this.$modifier = modifier2;
        this.$onBackPressed = function0;
        this.$scope = coroutineScopeHolder;
        this.$onCountrySelected = function1;
        this.$textFieldHandler = mutableState;
        this.$textFieldCommitted = mutableState2;
        this.$state = cardFieldKind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Derived from the caller's $modifier on every composition that is not skipped;
            // nothing in this body caches it.
            Modifier2 modifierA = androidx.compose.animation.b_2.a(androidx.compose.foundation.layout.c_2.b(this.$modifier, 0.0f, 42, 1).then(androidx.compose.foundation.layout.c_2.a));
            State state = this.$textFieldHandler;
            // Current text value, read once per composition and given to PlayerSlider as its first
            // argument.
            CardTextState cardTextState = (CardTextState) state.getValue();
            // Each composition-local read sits in its own replaceable group with a fixed key.
            // These groups must keep the same order on every pass so that the remembered slots
            // after them line up.
            composer.startReplaceableGroup(-1706959543);
            Typography typography = (Typography) composer.consume(CompositionLocals.typographyLocal);
            composer.endReplaceableGroup(false);
            TextStyle textStyle = typography.baseStyle;
            composer.startReplaceableGroup(1957589226);
            AppColors appColors = (AppColors) composer.consume(CompositionLocals.colorsLocal);
            composer.endReplaceableGroup(false);
            // Theme base style copied with primaryText as its color and FIELD_FAMILY as its font
            // family.
            TextStyle textStyleCopy$default = TextStyle.copy$default(textStyle, appColors.primaryText, 0L, null, FontFamilies.FIELD_FAMILY, 0L, 0, 0L, null, null, 16777182);
            composer.startReplaceableGroup(1957589226);
            AppColors appColors2 = (AppColors) composer.consume(CompositionLocals.colorsLocal);
            composer.endReplaceableGroup(false);
            // Colors are read again in a separate group. The same primaryText value fills the
            // SolidColor brush given to PlayerSlider.
            long j = appColors2.primaryText;
            SolidColor solidColor = new SolidColor(j);
            ContentConfig contentConfig = new ContentConfig(false, 0, 3, 6, 113);
            composer.startReplaceableGroup(2051988917);
            Function0 function0 = this.$onBackPressed;
            boolean zChanged = composer.changed(function0);
            Object objRememberedValue = composer.rememberedValue();
            // Remember idiom: the ClickAction around $onBackPressed is rebuilt only when the
            // callback differs from the last composition, or when the slot is still EMPTY on first
            // composition. Otherwise the cached instance is reused, so MenuConfig gets a stable
            // action.
            if (zChanged || objRememberedValue == ComposerConstants.EMPTY) {
                objRememberedValue = new ClickAction(6, function0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            composer.endReplaceableGroup(false);
            // The wrapped action goes into MenuConfig's second slot; the first is null.
            MenuConfig menuConfig = new MenuConfig(null, function1, 59);
            composer.startReplaceableGroup(2051971975);
            CoroutineScopeHolder scope = this.$scope;
            // changedInstance checks the scope holder and changed checks the callback. The
            // non-short-circuit | makes both run every time, so each records its slot.
            boolean zChanged2 = composer.changedInstance(scope);
            Function1 function12 = this.$onCountrySelected;
            boolean zChanged3 = zChanged2 | composer.changed(function12);
            Object objRememberedValue2 = composer.rememberedValue();
            MutableState mutableState2 = this.$textFieldCommitted;
            if (zChanged3 || objRememberedValue2 == ComposerConstants.EMPTY) {
                // Captures scope, $onCountrySelected, $textFieldCommitted and $textFieldHandler.
                // Only scope and the callback are keys; the states are captured but not compared.
                objRememberedValue2 = new MultiCaseLambda(scope, function12, mutableState2, state, 3);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function1 function13 = (Function1) objRememberedValue2;
            composer.endReplaceableGroup(false);
            // The trailing composable slot is PlayerContent variant 3, built from $state and both
            // states. It is wrapped by ComposableLambdaFactory under a fixed key so its identity
            // stays stable across compositions.
            PlayerSlider.show(cardTextState, function13, modifierA, false, false, textStyleCopy$default, contentConfig, menuConfig, true, 0, 0, null, null, null, solidColor, ComposableLambdaFactory.composableLambda(910610522, new PlayerContent(this.$state, mutableState2, state, 3), composer), composer, 102236160, 196608, 15896);
        }
        return Unit.INSTANCE;
    }
}
