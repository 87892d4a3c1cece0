/*
 * A suspend lambda with an empty body: invoke builds a fresh copy bound to the given continuation
 * through create, then runs invokeSuspend once with Unit.
 */
package app.drawer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class NoopCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

   public NoopCoroutine(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new NoopCoroutine(2, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      NoopCoroutine coroutine = (NoopCoroutine)this.create(scope, (Continuation)continuation);
      return coroutine.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed result; otherwise returns Unit at once without suspending.
      kotlin.ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }
}
