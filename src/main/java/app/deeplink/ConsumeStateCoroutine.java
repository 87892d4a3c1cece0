/*
 * A suspend lambda that receives an IncomingIntent and passes the Intent it wraps to
 * DeepLinkViewModel.handleDeepLink on the owner it was built with. invoke makes a fresh copy
 * through create, which stores the argument in value. It then runs the body at once, which
 * finishes without suspending and returns Unit.
 */
package app.deeplink;

import D2.ExceptionFactory;

import app.intent.IncomingIntent;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ConsumeStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public Object value;
   public final DeepLinkViewModel owner;

   public ConsumeStateCoroutine(DeepLinkViewModel owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ConsumeStateCoroutine coroutine = new ConsumeStateCoroutine(this.owner, continuation);
      coroutine.value = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object intent, Object continuation) {
      return ((ConsumeStateCoroutine) this.create((IncomingIntent) intent, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // A null value passes this cast but fails the instanceof test below, so it ends in
      // ExceptionFactory. A value of any other type fails here with ClassCastException.
      IncomingIntent intent = (IncomingIntent) this.value;
      if (!(intent instanceof IncomingIntent)) {
         throw new ExceptionFactory(false);
      }
      // The wrapped intent is forwarded to handleDeepLink.
      this.owner.handleDeepLink(intent.getIntent());
      return Unit.INSTANCE;
   }
}
