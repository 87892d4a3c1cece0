/*
 * Action that dismisses $callback only when $state currently holds CardFieldKind.DONE; for any
 * other value it does nothing.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;
import card.CardFieldKind;
import dismiss.Dismissible;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DoneCallbackFunction implements Function0 {
    public final int classId;
    public final Dismissible $callback;
    public final MutableState $state;

    public DoneCallbackFunction(Dismissible dismissible, MutableState mutableState, int i) {
        this.classId = i;
        this.$callback = dismissible;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches perform the same DONE check and dismissal, so classId 0 and any other
        // value behave alike.
        switch (this.classId) {
            case 0:
                CardFieldKind cardFieldKind = (CardFieldKind) this.$state.getValue();
                CardFieldKind cardFieldKind2 = CardFieldKind.DONE;
                Dismissible dismissible = this.$callback;
                // Reference comparison against the DONE constant; any other value, including null,
                // skips dismissal.
                if (cardFieldKind == cardFieldKind2) {
                    dismissible.dismiss();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                if (((CardFieldKind) this.$state.getValue()) == CardFieldKind.DONE) {
                    this.$callback.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
