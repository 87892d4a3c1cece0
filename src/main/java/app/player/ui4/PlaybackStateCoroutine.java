/*
 * A coroutine body that reads the ordinal of the state returned by the captured player's i() and
 * acts on it at most once before completing with Unit. Nothing is awaited, so the body never
 * suspends.
 */
package app.player.ui4;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PlaybackStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public final bd.a_2 player;

   public PlaybackStateCoroutine(bd.a_2 player, Continuation continuation) {
      super(2, continuation);
      this.player = player;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new PlaybackStateCoroutine(this.player, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((PlaybackStateCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      bd.a_2 player = this.player;
      // act on the player's current state
      int ordinal = player.i().ordinal();
      // Ordinal 1 calls m(). Ordinals 3 and 4 call p(). Ordinal 5 calls o(0) and then p(), in that
      // order. Any other ordinal, such as 0 or 2, leaves the player untouched.
      if (ordinal != 1) {
         if (ordinal != 3 && ordinal != 4) {
            if (ordinal == 5) {
               player.o(0);
               player.p();
            }
         } else {
            player.p();
         }
      } else {
         player.m();
      }
      return Unit.INSTANCE;
   }
}
