/*
 * A coroutine body that stores in the shared MutableState whether any of three checks on the
 * captured player is true, then completes with Unit.
 */
package app.player.ui4;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StateUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public final bd.a_2 player;
   public final MutableState state;

   public StateUpdateCoroutine(bd.a_2 player, MutableState state, Continuation continuation) {
      super(2, continuation);
      this.player = player;
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StateUpdateCoroutine(this.player, this.state, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((StateUpdateCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      bd.a_2 player = this.player;
      // The checks run left to right and stop at the first true one, so when P() is true, neither
      // K() nor I() is called. The state becomes false only when all three return false.
      Boolean active = player.P() || player.K() || player.I();
      this.state.setValue(active);
      return Unit.INSTANCE;
   }
}
