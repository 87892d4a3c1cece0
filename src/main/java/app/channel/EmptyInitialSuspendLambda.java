package app.channel;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Its body only passes the result to ResultKt.throwOnFailure and returns Unit. Each invoke gets a fresh instance
 * bound to the given continuation.
 */
public final class EmptyInitialSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(final Continuation continuation) {
        return new EmptyInitialSuspendLambda(1, continuation);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EmptyInitialSuspendLambda) create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        return Unit.INSTANCE;
    }

    public EmptyInitialSuspendLambda(final int arity, final Continuation continuation) {
        super(arity, continuation);
    }
}
