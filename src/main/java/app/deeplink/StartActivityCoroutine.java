/*
 * A coroutine body that starts the single captured Intent from the captured DeepLinkingActivity,
 * then completes with Unit. create ignores the scope value because the body needs only the
 * activity and intent. invoke builds that fresh copy and runs it at once, and the body never
 * suspends.
 */
package app.deeplink;

import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity;

public final class StartActivityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public final DeepLinkingActivity activity;
   public final Intent intent;

   public StartActivityCoroutine(DeepLinkingActivity activity, Intent intent, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.intent = intent;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StartActivityCoroutine(this.activity, this.intent, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((StartActivityCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // No result from the started activity is awaited; the body returns Unit straight after this
      // call.
      this.activity.startActivity(this.intent);
      return Unit.INSTANCE;
   }
}
