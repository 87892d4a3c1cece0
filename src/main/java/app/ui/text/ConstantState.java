/*
 * A Compose state that holds a fixed boolean. getValue boxes the same value on every read.
 */
package app.ui.text;

import runtime.ComposeState;

public final class ConstantState implements ComposeState {
    public final boolean value;

    public ConstantState(boolean value) {
        this.value = value;
    }

    @Override // runtime.ComposeState
    public Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
