/*
 * A coroutine body that opens the app's launch screen from the captured DeepLinkingActivity and
 * completes with Unit. create ignores the scope value because only the activity is needed. invoke
 * builds the fresh copy and runs it at once, without suspending.
 */
package app.deeplink;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import app.di.IntentFactory;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity;

public final class StartMainActivityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public final DeepLinkingActivity activity;

   public StartMainActivityCoroutine(DeepLinkingActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StartMainActivityCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((StartMainActivityCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // The activity serves as the Context both for building the launch intent and for starting
      // it.
      Context context = this.activity;
      // The arguments after the context are passed to IntentFactory.createLaunchIntent as given,
      // and the returned intent is started without being inspected.
      context.startActivity(IntentFactory.createLaunchIntent(context, null, false, 14));
      return Unit.INSTANCE;
   }
}
