/*
 * A no-argument callback whose index picks the coroutine to launch on the view model in the given
 * scope: 0 launches EmitDefaultEvent, 1 ResetFlagAndEmit, any other value ResetFlag.
 */
package account;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenLaunchTask implements Function0 {

    public final CoroutineScope scope;

    public final AccountViewModel callback;

    public final int index;

    public ScreenLaunchTask(CoroutineScope scope, AccountViewModel callback, int index) {
        this.index = index;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                BuildersKt.launch$default(scope, null, null, new EmitDefaultEvent(callback, null), 3, null);
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch$default(scope, null, null, new ResetFlagAndEmit(callback, null), 3, null);
                return Unit.INSTANCE;
            // Any index other than 0 or 1, negatives included, falls through to ResetFlag; launch
            // returns at once without waiting.
            default:
                BuildersKt.launch$default(scope, null, null, new ResetFlag(callback, null), 3, null);
                return Unit.INSTANCE;
        }
    }
}
