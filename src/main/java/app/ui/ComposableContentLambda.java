/*
 * Composable content for small controls tied to a MutableState. Modes 0 and 1 draw a text button
 * whose click sets a Boolean state to false and then runs a callback. Mode 2 draws one filter chip
 * per Filter, followed by a switch bound to a Boolean state. Click handlers are stored in the
 * composer's remembered slots and rebuilt only when their inputs change, so a recomposition reuses
 * the same handler objects. The first constructor serves modes 0 and 1, and the second one fixes
 * mode 2.
 */
package app.ui;

import app.state.StateSetter;

import androidx.compose.runtime.Composer;
import runtime.ComposerConstants;
import androidx.compose.runtime.MutableState;

import app.model.Filter;

import app.device2.TaskLambda;

import app.ui.helpers.AppUtils;

import io.sentry.config.SwitchComposables;

import material.ComposeStateTracker;

import composable.ComposableLambdaFactory;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int mode;
    /**
     * A Boolean state in every mode. Modes 0 and 1 set it to false on click, and mode 2 reads it
     * for the switch.
     */
    public final MutableState state;
    /**
     * The onDone callback in modes 0 and 1, or an ArrayList of Filter in mode 2.
     */
    public final Object source;
    /**
     * The button label String in modes 0 and 1, or the Function1 filter-click callback in mode 2.
     */
    public final Object handler;

    /**
     * Only for modes 0 and 1. Mode 2 casts source to ArrayList, so it needs the list constructor
     * below.
     */
    public ComposableContentLambda(MutableState state, Function0 onDone, String label, int mode) {
        this.mode = mode;
        this.state = state;
        this.source = onDone;
        this.handler = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        MutableState state = this.state;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // The body runs unless the mask's low two bits are 2 and the composer is skipping
                // at the same time.
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceableGroup(-363675761);
                    // The non-short-circuit | makes both changed calls run every time, and each
                    // one records its argument in a composer slot. A new handler is built on first
                    // composition, when the slot is Empty, or when either the state or the
                    // callback changed.
                    boolean changed = composer.changed(state) | composer.changed(this.source);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == ComposerConstants.Empty) {
                        // Mode 0 pairs with ToggleStateAction mode 0, which tolerates a null
                        // callback.
                        rememberedValue = new ToggleStateAction(state, (Function0) this.source, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceableGroup(false);
                    ComposeStateTracker.renderButton(onClick, null, false, null, null, null, null, null, null, ComposableLambdaFactory.createLambda(1743651828, new TextButtonContent((String) this.handler, 0), composer), composer, 805306368, 510);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceableGroup(407311395);
                    boolean changed = composer.changed(state) | composer.changed(this.source);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == ComposerConstants.Empty) {
                        // Mode 1 uses its own group key and ToggleStateAction mode 1, which calls
                        // onDone without a null check, so the callback must be non-null here.
                        rememberedValue = new ToggleStateAction(state, (Function0) this.source, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceableGroup(false);
                    ComposeStateTracker.renderButton(onClick, null, false, null, null, null, null, null, null, ComposableLambdaFactory.createLambda(2061372971, new TextButtonContent((String) this.handler, 1), composer), composer, 805306368, 510);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceableGroup(1978269695);
                    // Each filter gets its own nested group, so one remembered handler is kept per
                    // list position. Three filters give three groups and three TaskLambda
                    // handlers, and an empty list draws no chips but still shows the switch.
                    Iterator it = ((ArrayList) this.source).iterator();
                    while (it.hasNext()) {
                        Filter filter = (Filter) it.next();
                        String title = filter.title;
                        composer.startReplaceableGroup(-1194908606);
                        // changedInstance compares the filter by identity. An equal but newly
                        // created Filter, or a reordered list, therefore rebuilds the handler at
                        // that position.
                        boolean changed = composer.changed((Function1) this.handler) | composer.changedInstance(filter);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == ComposerConstants.Empty) {
                            // Binds the selection callback to this one filter, so clicking a chip
                            // reports that chip's Filter.
                            rememberedValue = new TaskLambda(9, (Function1) this.handler, filter);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function1 onFilterClick = (Function1) rememberedValue;
                        composer.endReplaceableGroup(false);
                        AppUtils.renderFilterChip(null, title, filter.isSelected, onFilterClick, composer, 0);
                    }
                    composer.endReplaceableGroup(false);
                    // The switch value is read inside this content, after the chips, so a change
                    // to state recomposes this lambda.
                    boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
                    composer.startReplaceableGroup(1978281727);
                    Object rememberedToggle = composer.rememberedValue();
                    // Keyed on nothing, this handler is created only when the slot is Empty, on
                    // first composition, and is reused afterwards.
                    if (rememberedToggle == ComposerConstants.Empty) {
                        // Bound to the same state that the switch reads on the line above.
                        rememberedToggle = new StateSetter(state, 4);
                        composer.updateRememberedValue(rememberedToggle);
                    }
                    Function1 onToggle = (Function1) rememberedToggle;
                    composer.endReplaceableGroup(false);
                    SwitchComposables.renderSwitch(null, booleanValue, onToggle, composer, 384);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public ComposableContentLambda(ArrayList filters, MutableState state, Function1 onFilterSelected) {
        this.mode = 2;
        this.source = filters;
        this.state = state;
        this.handler = onFilterSelected;
    }
}
