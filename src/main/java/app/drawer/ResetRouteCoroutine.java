/*
 * Undoes the cast route wiring set up by RouteCoroutine: when the activity still has a cast
 * button, the shared cast helper's listener is passed to router.i and the helper's routeButton is
 * cleared. invoke creates a copy bound to the continuation and runs it straight through without
 * suspending.
 */
package app.drawer;

import cast.CastRouteHolder;
import cast.RouterChangeListener;

import di.CastButtonHelperKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResetRouteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public final BaseDrawerActivity activity;

   public ResetRouteCoroutine(BaseDrawerActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ResetRouteCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ResetRouteCoroutine coroutine = (ResetRouteCoroutine)this.create(scope, (Continuation)continuation);
      return coroutine.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      BaseDrawerActivity host = this.activity;
      // With no cast button the helper is left untouched, matching RouteCoroutine, which only
      // wires the helper when a button exists.
      if (host.getCastButton() != null) {
         CastRouteHolder helper = CastButtonHelperKt.getCastButtonHelper();
         RouterChangeListener listener = helper.castListener;
         if (listener != null) {
            helper.router.i(listener);
         }

         // Cleared even when no listener was stored.
         helper.routeButton = null;
      }

      return Unit.INSTANCE;
   }
}
