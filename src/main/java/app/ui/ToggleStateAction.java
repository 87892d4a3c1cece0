/*
 * A click action that updates a MutableState and then runs a callback. Modes 0 and 1 set a Boolean
 * state to false, and any other mode flips an ImageScale state between SCALE_CROP and SCALE_FIT.
 * Mode 0 is the only mode that checks the callback for null.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import imaging.ImageScale;

import errors.ExceptionFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int mode;
    public final MutableState state;
    public final Function0 onDone;

    /**
     * The two constructors differ only in argument order and fill the same three fields.
     */
    public ToggleStateAction(MutableState state, Function0 onDone, int mode) {
        this.mode = mode;
        this.state = state;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        Function0 onDone = this.onDone;
        MutableState state = this.state;
        switch (mode) {
            case 0:
                // The state is cleared before the callback runs, so onDone already sees false.
                state.setValue(Boolean.FALSE);
                if (onDone != null) {
                    onDone.invoke();
                    break;
                }
                break;
            case 1:
                state.setValue(Boolean.FALSE);
                onDone.invoke();
                break;
            default:
                // Switch between the two scale modes
                ImageScale imageScale = (ImageScale) state.getValue();
                // Flipping goes by ordinal: 0 yields SCALE_CROP and 1 yields SCALE_FIT, so two
                // calls in a row restore the starting value. Any other constant throws
                // ExceptionFactory before state or onDone is touched.
                int ordinal = imageScale.ordinal();
                if (ordinal == 0) {
                    imageScale = ImageScale.SCALE_CROP;
                } else if (ordinal == 1) {
                    imageScale = ImageScale.SCALE_FIT;
                } else {
                    throw new ExceptionFactory(false);
                }
                state.setValue(imageScale);
                onDone.invoke();
                break;
        }
        return Unit.INSTANCE;
    }

    public ToggleStateAction(Function0 onDone, MutableState state, int mode) {
        this.mode = mode;
        this.onDone = onDone;
        this.state = state;
    }
}
