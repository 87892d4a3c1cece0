/*
 * Attaches the activity's cast button to the shared cast helper. When a button exists and the
 * FlagCheckCoroutine check run through B_2.A returns false, the helper stores the button, sets its
 * visibility from D_2.h on the selector, gives it the helper's selector and registers a new
 * listener with the router. The listener is kept in castListener so ResetRouteCoroutine can later
 * pass it back to the router.
 */
package app.drawer;

import Hb.B_2;

import androidx.mediarouter.app.MediaRouteButton;

import callbacks.RouteCallback;

import cast.CastRouteHolder;
import cast.FlagCheckCoroutine;
import cast.RouterChangeListener;

import di.CastButtonHelperKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import l2.D_2;
import l2.u_2;

public final class RouteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public final BaseDrawerActivity activity;

   public RouteCoroutine(BaseDrawerActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new RouteCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      RouteCoroutine coroutine = (RouteCoroutine)this.create(scope, (Continuation)continuation);
      return coroutine.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      BaseDrawerActivity host = this.activity;
      MediaRouteButton button = host.getCastButton();
      if (button != null) {
         CastRouteHolder helper = CastButtonHelperKt.getCastButtonHelper();
         FlagCheckCoroutine check = new FlagCheckCoroutine(helper, null);
         // A true result skips all wiring, leaving the button's visibility and selector as they
         // were.
         if (!(Boolean)B_2.A(fa.h_2.a, check)) {
            helper.routeButton = button;
            u_2 selector = helper.selector;
            boolean available = D_2.h(selector, 2);
            MediaRouteButton routeButton = helper.routeButton;
            if (routeButton != null) {
               // 0 is View.VISIBLE and 8 is View.GONE, so the button is hidden when D_2.h returns
               // false.
               routeButton.setVisibility(available ? 0 : 8);
            }

            u_2 routeSelector = helper.selector;
            button.setRouteSelector(routeSelector);
            RouterChangeListener listener = new RouterChangeListener(new RouteCallback(helper, 18));
            helper.router.a(routeSelector, listener, 4);
            // Stored so the matching reset can hand the same instance to router.i.
            helper.castListener = listener;
         }
      }

      return Unit.INSTANCE;
   }
}
