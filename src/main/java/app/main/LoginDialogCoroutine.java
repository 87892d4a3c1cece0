/*
 * Shows a login prompt as a one-step coroutine body. It builds an AppCompat alert dialog with a
 * message from resources, a positive button whose LoginClickListener gets the activity and variant
 * 3, and a cancel button with no listener. The body never suspends, so it builds the dialog, shows
 * it and returns Unit in one pass.
 */
package app.main;

import toolbar.LoginClickListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.presentation.main.MainActivity;

import androidx.appcompat.app.AlertDialog;

public final class LoginDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    public LoginDialogCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the activity moves to the copy.
        return new LoginDialogCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope2, Object continuation) {
        return ((LoginDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope2, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so no dialog appears in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        MainActivity activity = this.activity;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                // Sets the dialog message from the builder's context.
        alertDialogBuilder.setMessage(info.zalvirex.btv.R.string.login_zalvirex_dialog);
        // Each setter returns the same builder, so the chain ends by creating and showing a dialog
        // with every setting above.
        alertDialogBuilder.setPositiveButton(info.zalvirex.btv.R.string.enter, new LoginClickListener(activity, 3)).setNegativeButton(info.zalvirex.btv.R.string.cancel, null).create().show();
        return Unit.INSTANCE;
    }
}
