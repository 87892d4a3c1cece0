/*
 * A two-argument suspend lambda bound to a RecBlocksViewModel whose every path ends in an
 * exception. create copies the argument into value. invoke and invokeSuspend branch only on
 * whether that argument is null.
 */
package app.player.coroutine;

import D2.ExceptionFactory;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public Object value;
   public final RecBlocksViewModel owner;

   public StateLambda(RecBlocksViewModel owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      StateLambda lambda = new StateLambda(this.owner, continuation);
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // any non-null argument is of the wrong type
      if (value == null) {
         ((StateLambda) this.create(null, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         throw null;
      }
      throw new ClassCastException();
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      if (this.value == null) {
         throw new ExceptionFactory(false);
      }
      // A non-null value gets ClassCastException here as well.
      throw new ClassCastException();
   }
}
