/*
 * A coroutine body that, when run, copies the current value of one Compose MutableState into
 * another and finishes without suspending. create builds a fresh copy bound to a new continuation,
 * invoke runs that copy with Unit, and invokeSuspend performs the copy.
 */
package account;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContentStateSync extends SuspendLambda implements Function2 {

    public final MutableState target;
    public final MutableState source;

    /**
     * Arguments arrive as (source, target) but the value flows from target to source, so swapping
     * them at a call site reverses the direction.
     */
    public ContentStateSync(MutableState source, MutableState target, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContentStateSync(source, target, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ContentStateSync) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before either state is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // copies the target state's value into the source state
        Object value = this.target.getValue();
        this.source.setValue(value);
        // Returning Unit directly means the coroutine completes in one step with no suspension
        // point.
        return Unit.INSTANCE;
    }
}
