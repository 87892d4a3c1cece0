/*
 * Composes a single M.k_2.a element in one of two modes fixed by the constructor. Both modes fill
 * the caller's modifier, read playbackState for the shown value, remember a click wrapper around
 * onClick and a change callback built from the scope, onChange, onSeek and playbackState, and add
 * a remembered FilterAddButtonContent trailing lambda. Kind 0 takes its style from theme
 * typography, switches text color on enabled and wires ControlsCallback; kind 1 uses the style
 * given to its constructor and wires SeekCallback. Remembered values survive recomposition until
 * one of their checked inputs changes.
 */
package app.filters.ui;

import D1.f_2;

import M.d0_2;
import M.e0_2;

import app.realm.internal.ControlsCallback;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import W0.A_2;
import W0.I_2;
import W0.J_2;

import androidx.compose.foundation.layout.FillElement;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;

import Q0.L_2;

import p0.U_2;

import theme.AppColors;
import theme.CompositionLocals;
import theme.ThemeAccessors;

import ui.settings.ClickAction;

import seek.SeekCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsFunction implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final int kind;
    public final Function1 onChange;
    public final Function1 onSeek;
    /**
     * Read at each composition and cast to A_2 as the shown value; also handed to the remembered
     * callback of either mode.
     */
    public final MutableState playbackState;
    /**
     * Holds an f_2 in kind 0 and an L_2 style in kind 1; invoke casts it by kind, so each instance
     * only works with the branch its constructor chose.
     */
    public final Object state;
    /**
     * A coroutine scope, not a view model; it is given to the remembered callback and its identity
     * takes part in the change check.
     */
    public final kotlinx.coroutines.CoroutineScope viewModel;
    public final Function0 onClick;

    /**
     * Style-taking constructor: fixes kind to 1 and stores the style in state.
     */
    public PlayerControlsFunction(Modifier modifier, Function0 onClick, kotlinx.coroutines.CoroutineScope viewCoroutineScope, Function1 onChange, Function1 onSeek, boolean enabled, L_2 style, MutableState playbackState)
    {
        this.kind = 1;
        this.modifier = modifier;
        this.onClick = onClick;
        this.viewModel = viewCoroutineScope;
        this.onChange = onChange;
        this.onSeek = onSeek;
        this.enabled = enabled;
        this.state = style;
        this.playbackState = playbackState;
    }
    /**
     * f_2-taking constructor: fixes kind to 0; these two constructors are the only places kind is
     * set.
     */
    public PlayerControlsFunction(Modifier modifier, boolean enabled, Function0 onClick, kotlinx.coroutines.CoroutineScope viewModel, f_2 state, Function1 onChange, Function1 onSeek, MutableState playbackState)
    {
        this.kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.viewModel = viewModel;
        this.state = state;
        this.onChange = onChange;
        this.onSeek = onSeek;
        this.playbackState = playbackState;
    }
    @Override
    public final Object invoke(Object composer, Object composer2){
        // kind is only ever 0 or 1, so default serves instances from the style-taking constructor.
        switch (this.kind){
            case 0:
                Composer composer3 = (Composer) composer;
                // When the low two bits of the second argument equal 2 and composer3.getSkipping() is true,
                // only P() runs and nothing is emitted.
                if ((((Number) composer2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                    // The FillElement is chained after the caller's modifier, so it follows
                    // whatever modifiers the caller supplied.
                    Modifier modifier = this.modifier.then(fillElement);
                    Object value = this.playbackState.getValue();
                    // Kind 0's style starts from the theme's typography and is rebuilt below with
                    // the enabled-dependent color.
                    L_2 textStyle = ThemeAccessors.getTypography(composer3).textFieldStyle;
                    long txtFieldDisablelColor;
                    // Each color branch opens its own replace group with a distinct key so Compose
                    // can tell which branch ran on the last pass; every start is matched by an end
                    // before leaving the branch.
                    if (enabled) {
                        composer3.startReplaceGroup(1204717431);
                        txtFieldDisablelColor = ThemeAccessors.getColors(composer3).textFieldText;
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(1204719071);
                        txtFieldDisablelColor = ThemeAccessors.getColors(composer3).disabledTextFieldText;
                        composer3.endReplaceGroup();
                    }
                    textStyle = L_2.a(textStyle, txtFieldDisablelColor, 0L, null, null, 0L, 0, 0L, null,null,16777214);
                    // solidColor always uses textFieldText, even when enabled is false, unlike the
                    // text color chosen above.
                    long txtFieldColor = ThemeAccessors.getColors(composer3).textFieldText;
                    U_2 solidColor = new U_2(txtFieldColor);
                    e0_2 contentConfig2 = new e0_2(false, 0, 4, 7, 113);
                    composer3.startReplaceGroup(1204748857);
                    Function0 onClick = this.onClick;
                    // changed compares onClick with the value recorded at the last composition and
                    // stores the new one.
                    boolean changed = composer3.changed(onClick);
                    Object rememberedValue10 = composer3.rememberedValue();
                    // The click wrapper is rebuilt only when onClick changed or the read slot
                    // holds Composer.Companion.getEmpty(). Otherwise the stored instance is reused.
                    if (changed || rememberedValue10 == Composer.Companion.getEmpty()) {
                        rememberedValue10 = new ClickAction(7, onClick);
                        composer3.updateRememberedValue(rememberedValue10);
                    }
                    Function1 menuConfig9 = (Function1) rememberedValue10;
                    composer3.endReplaceGroup();
                    d0_2 menuConfig10 = new d0_2(menuConfig9, null, 62);
                    composer3.startReplaceGroup(1204731982);
                    kotlinx.coroutines.CoroutineScope coroutineScopeHolder = this.viewModel;
                    // changedInstance compares the scope by reference, while the other inputs go
                    // through changed.
                    boolean changed2 = composer3.changedInstance(coroutineScopeHolder);
                    f_2 nextItemEntity = (f_2) this.state;
                    // The results are combined with bitwise OR so every changed call runs on every
                    // pass; each call reads and updates its own slot, and skipping one with
                    // short-circuit OR would shift the slots the next composition reads.
                    boolean changed3 = changed2 | composer3.changed(nextItemEntity);
                    Function1 function12 = this.onChange;
                    boolean changed4 = changed3 | composer3.changed(function12);
                    Function1 function13 = this.onSeek;
                    changed = changed4 | composer3.changed(function13);
                    // playbackState is passed to the new callback but is not itself checked, so a
                    // remembered ControlsCallback keeps the state instance it was built with until
                    // another input changes.
                    MutableState mutableState = this.playbackState;
                    Object rememberedValue11 = composer3.rememberedValue();
                    if (changed || rememberedValue11 == Composer.Companion.getEmpty()) {
                        ControlsCallback callback = new ControlsCallback(
                                coroutineScopeHolder,
                                nextItemEntity,
                                function12,
                                function13,
                                mutableState,
                                1);
                        rememberedValue11 = callback;
                        composer3.updateRememberedValue(callback);
                    }
                    Function1 callback = (Function1) rememberedValue11;
                    composer3.endReplaceGroup();
                    // The trailing lambda is remembered under a fixed key; a new
                    // FilterAddButtonContent carrying enabled and kind 0 is built each pass and
                    // handed to rememberComposableLambda.
                    M.k_2.a(
                            (A_2) value, callback, modifier, this.enabled, false,
                            textStyle, contentConfig2, menuConfig10, true, 0, 0, null, null, null, solidColor,
                            ComposableLambdaKt.rememberComposableLambda(976577083, true, new FilterAddButtonContent(this.enabled, 0), composer3, 54), composer3, 102236160, 196608, 15888
                    );
                }
                return Unit.INSTANCE;
            default:
                composer3 = (Composer) composer;
                if ((((Number) composer2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                    Modifier modifier2 = this.modifier.then(fillElement);
                    MutableState playbackState = this.playbackState;
                    Object value2 = playbackState.getValue();
                    composer3.startReplaceGroup(1957589226);
                    // Kind 1 reads the palette straight from the colorsLocal composition local
                    // inside its own group; only textFieldText is used, so enabled does not change
                    // colors in this mode.
                    AppColors colors = (AppColors) composer3.consume(CompositionLocals.colorsLocal);
                    composer3.endReplaceGroup();
                    long txtFieldColor2 = colors.textFieldText;
                    U_2 textFieldColor = new U_2(txtFieldColor2);
                    e0_2 contentConfig = new e0_2(false, 0, 4, 7, 113);
                    composer3.startReplaceGroup(1028599789);
                    Function0 onClick3 = this.onClick;
                    boolean changed5 = composer3.changed(onClick3);
                    Object rememberedValue12 = composer3.rememberedValue();
                    if (changed5 || rememberedValue12 == Composer.Companion.getEmpty()) {
                        ClickAction action = new ClickAction(9, onClick3);
                        rememberedValue12 = action;
                        composer3.updateRememberedValue(action);
                    }
                    Function1 menuAction = (Function1) rememberedValue12;
                    composer3.endReplaceGroup();
                    d0_2 label = new d0_2(menuAction, null, 62);
                    // Kind 1 passes J_2.a in the argument position where kind 0 passes null.
                    I_2 customShape = J_2.a;
                    composer3.startReplaceGroup(1028586355);
                    kotlinx.coroutines.CoroutineScope callbackViewModel2 = this.viewModel;
                    boolean changed6 = composer3.changedInstance(callbackViewModel2);
                    // A constant is passed through changed like the other inputs, so it consumes a
                    // slot in the same order every pass, and its result joins the check.
                    changed5 = composer3.changed(4);
                    changed6 |= changed5;
                    Function1 onValueChange = this.onChange;
                    changed6 |= composer3.changed(onValueChange);
                    Function1 onValueChangeFinished = this.onSeek;
                    changed5 = changed6 | composer3.changed(onValueChangeFinished);
                    Object rememberedValue13 = composer3.rememberedValue();
                    // SeekCallback is rebuilt only on a reported change or when the slot holds
                    // Composer.Companion.getEmpty(). playbackState itself is not part of the check.
                    if (changed5 || rememberedValue13 == Composer.Companion.getEmpty()) {
                        // SeekCallback takes the scope, both callbacks and playbackState; unlike
                        // kind 0's callback it gets no f_2.
                        SeekCallback callback2 = new SeekCallback(callbackViewModel2,
                                onValueChange,
                                onValueChangeFinished,
                                playbackState);
                        rememberedValue13 = callback2;
                        composer3.updateRememberedValue(callback2);
                    }
                    Function1 seekCallback = (Function1) rememberedValue13;
                    composer3.endReplaceGroup();
                    // Same remembered trailing lambda as kind 0 but under its own key and with
                    // kind 1 passed to FilterAddButtonContent.
                    androidx.compose.runtime.internal.ComposableLambda trailingContent = ComposableLambdaKt.rememberComposableLambda(-550806455, true, new FilterAddButtonContent(this.enabled, 1), composer3, 54);
                    M.k_2.a(
                            (A_2) value2, seekCallback, modifier2, this.enabled, false,
                            (L_2) this.state, contentConfig, label, true, 0, 0, customShape, null, null, textFieldColor, trailingContent,
                            composer3, 102236160, 196656, 13840
                    );
                }
                return Unit.INSTANCE;
        }
    }


}
