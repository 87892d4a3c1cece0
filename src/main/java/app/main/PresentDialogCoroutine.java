/*
 * Shows a message dialog from a coroutine body that never suspends. It fills a MessageDialog
 * builder with title, message and button-text resources and attaches an OpenPackageAction for the
 * activity and index as the button action. It then builds the dialog from that builder, logs an
 * analytics event and shows the dialog on the activity.
 */
package app.main;

import ui.MessageDialog;

import app.analytics.AnalyticsTracker;

import app.analytics.core.EventLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.presentation.main.MainActivity;


public final class PresentDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    /**
     * Passed unchanged to OpenPackageAction; this class does not check its range.
     */
    public final int index;

    public PresentDialogCoroutine(MainActivity mainActivity, int i, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PresentDialogCoroutine(this.activity, this.index, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope2, Object continuation) {
        return ((PresentDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope2, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MessageDialog builder = new MessageDialog();
        builder.titleRes = info.zalvirex.btv.R.string.present_dialog_title;
        builder.messageRes = info.zalvirex.btv.R.string.present_dialog_message;
        builder.buttonTextRes = info.zalvirex.btv.R.string.go_to;
        MainActivity activity = this.activity;
        int index = this.index;
        builder.onClick = new OpenPackageAction(activity, index);
        // The first MessageDialog only carries the settings; the second, built from it, is the one
        // that is shown.
        MessageDialog dialog = new MessageDialog(builder);
        AnalyticsTracker tracker = AnalyticsTracker.instance;
        // The event is logged before show is called, so it is recorded even if showing the dialog
        // throws.
        EventLogger.logEvent(tracker, "Подарок_Экран_Открыл", null, null, 6);
        dialog.show(activity);
        return Unit.INSTANCE;
    }
}
