package account;

import Hb.B_2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenLaunchTask implements Function0 {

    public final CoroutineScope scope;

    public final AccountViewModel callback;

    public final int index;

    /**
     * Constructor order differs from field order; callers pass scope first, then callback, then
     * index.
     */
    public ScreenLaunchTask(CoroutineScope scope, AccountViewModel callback, int index) {
        this.index = index;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Index 0 runs EmitDefaultEvent, 1 runs ResetFlagAndEmit, and any other value falls back
        // to ResetFlag.
        switch (index) {
            case 0:
                B_2.w(scope, null, null, new EmitDefaultEvent(callback, null), 3);
                return Unit.INSTANCE;
            case 1:
                B_2.w(scope, null, null, new ResetFlagAndEmit(callback, null), 3);
                return Unit.INSTANCE;
            default:
                B_2.w(scope, null, null, new ResetFlag(callback, null), 3);
                return Unit.INSTANCE;
        }
    }
}
