/*
 * A no-argument callback that, when its dismissible flag is set, launches an EmitStringEvent
 * coroutine in the given scope with the view model and state. When the flag is false it does
 * nothing, and it returns Unit either way.
 */
package account;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenDismissTask implements Function0 {

    public final CoroutineScope scope;

    public final AccountViewModel callback;

    public final MutableState viewModel;

    public final boolean dismissible;

    public ScreenDismissTask(boolean dismissible,
                             CoroutineScope scope,
                             AccountViewModel callback,
                             MutableState viewModel) {
        this.dismissible = dismissible;
        this.scope = scope;
        this.callback = callback;
        this.viewModel = viewModel;
    }


    @Override
    public final Object invoke() {
        if (dismissible) {
            // Mask 3 marks the first two parameters as defaulted, so launch uses its default
            // context and start mode for the two nulls.
            BuildersKt.launch$default(
                    scope,
                    null,
                    null,
                    new EmitStringEvent(this.callback, this.viewModel, null),
                    3, null);
        }
        return Unit.INSTANCE;
    }
}
