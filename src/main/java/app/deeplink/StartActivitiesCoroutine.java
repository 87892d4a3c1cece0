/*
 * A coroutine body that starts every Intent in the captured array from the captured
 * DeepLinkingActivity in one startActivities call, then completes with Unit. create ignores the
 * scope value because the body needs only the activity and the array. invoke builds that fresh
 * copy and runs it straight away.
 */
package app.deeplink;

import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity;

public final class StartActivitiesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public final DeepLinkingActivity activity;
   public final Intent[] intents;

   public StartActivitiesCoroutine(DeepLinkingActivity activity, Intent[] intents, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.intents = intents;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StartActivitiesCoroutine(this.activity, this.intents, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((StartActivitiesCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // The array reference given to the constructor is passed on as it is, so writes to that
      // array before the body runs change what gets started.
      this.activity.startActivities(this.intents);
      return Unit.INSTANCE;
   }
}
