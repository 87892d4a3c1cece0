/*
 * Shows an AppCompat alert dialog built from WelcomeData as the body of a coroutine. The title,
 * message and both button labels come from the data. The positive button runs an
 * EkDialogClickListener made from the EkInfo action, the activity and the data, and dismissing the
 * dialog runs an EkDialogDismissListener made from the action. The body never suspends, so one
 * pass builds and shows the dialog and returns Unit.
 */
package app.main;

import app.model.EkInfo;
import app.model.WelcomeData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.presentation.main.MainActivity;

import androidx.appcompat.app.AlertDialog;

public final class InfoDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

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
        // Starts the body right away with Unit as its initial result.
        return ((InfoDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope2, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any dialog is built.
        kotlin.ResultKt.throwOnFailure(obj);
        MainActivity activity = this.activity;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        WelcomeData welcomeData = this.info;
        AlertDialog.Builder title = alertDialogBuilder.setTitle(welcomeData.getTitle());
        AlertDialog.Builder params = title;
        // Message, positive and negative buttons, then the dismiss listener.
        params.setMessage(welcomeData.getDescription());
        EkDialogClickListener ekDialogClickListener = new EkDialogClickListener(this.action, activity, welcomeData);
        params.setPositiveButton(welcomeData.getOkTitle(), ekDialogClickListener);
        params.setNegativeButton(welcomeData.getCancelTitle(), null);
        // The negative button gets no listener, so pressing it runs no app code.
        // The dismiss listener holds only the action, not the activity.
        params.setOnDismissListener(new EkDialogDismissListener(this.action));
        // title and params refer to the same builder, so creating from title includes every
        // setting made through params.
        title.create().show();
        return Unit.INSTANCE;
    }
}
