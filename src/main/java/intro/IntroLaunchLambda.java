/*
 * Coroutine body that leaves the intro screen for the main screen: it builds the main intent,
 * starts it and finishes the intro activity. invoke runs a fresh copy from create with Unit as
 * input.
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

public final class IntroLaunchLambda extends SuspendLambda implements Function2 {
    public final IntroPresenter this$0;

    public IntroLaunchLambda(IntroPresenter introPresenter, Continuation continuation) {
        super(2, continuation);
        this.this$0 = introPresenter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IntroLaunchLambda(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntroLaunchLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelper.checkResult(obj);
        IntroActivity activity = this.this$0.activity;
        // With no activity attached, no navigation happens and the body returns null.
        if (activity == null) {
            return null;
        }
        Intent createMainIntent = IntentFactory.createMainIntent(activity, null, null, null, 14);
        // setFlags replaces every flag on the intent, including any the factory set, with this
        // fixed value.
        createMainIntent.setFlags(335609856);
        activity.startActivity(createMainIntent);
        // Finishing after startActivity closes the intro once the next screen has been requested,
        // so Back does not return to it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
