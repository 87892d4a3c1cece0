/*
 * Coroutine body that navigates from the intro to the screen given by
 * IntentFactory.createLaunchIntent, then finishes the intro activity. invoke creates a fresh
 * instance through create and runs it with Unit.
 */
package intro;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.support.UiHelper;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.di.IntentFactory;
import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.presentation.intro.IntroActivity;

public final class IntroLaunchMainLambda extends SuspendLambda implements Function2 {
    public final IntroPresenter this$0;

    public IntroLaunchMainLambda(IntroPresenter introPresenter, Continuation continuation) {
        super(2, continuation);
        this.this$0 = introPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntroLaunchMainLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntroLaunchMainLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelper.checkResult(obj);
        IntroActivity introActivity = this.this$0.activity;
        // A presenter without an attached activity causes no navigation, and the body returns
        // null.
        if (introActivity == null) {
            return null;
        }
        Intent launchIntent = IntentFactory.createLaunchIntent(introActivity, null, false, 14);
        // setFlags overwrites any flags the factory placed on the intent with this fixed value.
        launchIntent.setFlags(335609856);
        introActivity.startActivity(launchIntent);
        // The intro is finished only after the launch request, which removes it from the back
        // stack.
        introActivity.finish();
        return Unit.INSTANCE;
    }
}
