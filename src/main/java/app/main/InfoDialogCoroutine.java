package app.main;

import app.model.EkInfo;
import app.model.WelcomeData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.presentation.main.MainActivity;

import kotlin.ResultKt;

/**
 * Coroutine body that shows the welcome dialog built from WelcomeData. The click and dismiss
 * listeners both receive the same EkInfo action.
 */
public final class InfoDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final MainActivity activity;
    public final EkInfo action;
    public final WelcomeData info;

    public InfoDialogCoroutine(MainActivity mainActivity, WelcomeData welcomeData, EkInfo ekInfo, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.info = welcomeData;
        this.action = ekInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WelcomeData welcomeData = this.info;
        EkInfo ekInfo = this.action;
        return new InfoDialogCoroutine(this.activity, welcomeData, ekInfo, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope2, Object continuation) {
        return ((InfoDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope2, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown here, before the dialog is built.
        ResultKt.throwOnFailure(obj);
        MainActivity activity = this.activity;
        h.i alertDialogBuilder = new h.i(activity);
        WelcomeData welcomeData = this.info;
        h.i title = alertDialogBuilder.setTitle(welcomeData.title);
        h.e_2 params = title.a;
        // Message, positive and negative buttons, then the dismiss listener.
        params.f = welcomeData.description;
        // The positive click needs the action, the activity and the data.
        EkDialogClickListener ekDialogClickListener = new EkDialogClickListener(this.action, activity, welcomeData);
        params.g = welcomeData.okTitle;
        params.h = ekDialogClickListener;
        params.i = welcomeData.cancelTitle;
        // The negative button gets no listener, so pressing it runs no app code.
        params.j = null;
        // The dismiss listener holds only the action, not the activity.
        params.k = new EkDialogDismissListener(this.action);
        title.create().show();
        return Unit.INSTANCE;
    }
}
