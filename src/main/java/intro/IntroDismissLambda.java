/*
 * Coroutine body that asks the presenter's activity to show its intro fragment. invoke builds a
 * fresh copy through create and runs it with Unit as input, so each launch gets its own state
 * object.
 */
package intro;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.support.UiHelper;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.presentation.intro.IntroActivity;

public final class IntroDismissLambda extends SuspendLambda implements Function2 {
    public final IntroPresenter this$0;

    public IntroDismissLambda(IntroPresenter introPresenter, Continuation continuation) {
        super(2, continuation);
        this.this$0 = introPresenter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IntroDismissLambda(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntroDismissLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelper.checkResult(obj);
        IntroActivity activity = this.this$0.activity;
        // The presenter may have no activity attached. In that case the body ends with null
        // instead of Unit, and no fragment is shown.
        if (activity == null) {
            return null;
        }
        activity.showIntroFragment();
        return Unit.INSTANCE;
    }
}
