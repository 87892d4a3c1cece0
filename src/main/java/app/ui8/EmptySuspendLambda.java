/*
 * Kotlin suspend lambda over an argument and a continuation that finishes at once with Unit.
 * invoke builds a fresh instance through create, bound to the given continuation, and runs
 * invokeSuspend on it directly. A non-null first argument makes invoke throw ClassCastException.
 */
package app.ui8;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Suspend lambda whose first argument can only be null; it completes without doing any work.
public final class EmptySuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    /**
     * Set only by create; invokeSuspend throws ClassCastException unless it is null.
     */
    public Object argument;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Arity 2 matches Function2: the lambda's argument plus the continuation.
        EmptySuspendLambda emptySuspendLambda = new EmptySuspendLambda(2, continuation);
        emptySuspendLambda.argument = value;
        return emptySuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (obj != null) {
            throw new ClassCastException();
        }
        return ((EmptySuspendLambda) create(null, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resumed Result that holds a failure is rethrown here, before any other step.
        kotlin.ResultKt.throwOnFailure(obj);
        if (argument != null) {
            throw new ClassCastException();
        }
        return Unit.INSTANCE;
    }

    public EmptySuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
