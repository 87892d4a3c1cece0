/*
 * Runs as a coroutine body that launches an activity from the global application context with an
 * intent from IntentFactory.createLaunchIntent, then finishes with Unit without suspending. invoke
 * builds a fresh instance through create and runs it directly, so each call performs its own
 * launch.
 */
package app.di;

import app.bootstrap.AppUtils;

import app.bootstrap.BaseApplication;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StartActivityContinuation extends SuspendLambda implements Function2 {

    public StartActivityContinuation(int arg, Continuation continuation) {
        super(arg, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Ignores the passed value and always passes 2 as the arity, since the body reads neither
        // the scope nor any captured state.
        return new StartActivityContinuation(2, continuation);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((StartActivityContinuation) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, so the launch never runs after an
        // error.
        ResultKt.throwOnFailure(obj);
        String str = BaseApplication.TAG;
        AppUtils.getGlobalContext().startActivity(IntentFactory.createLaunchIntent(AppUtils.getGlobalContext(), null, false, 14));
        return Unit.INSTANCE;
    }
}
