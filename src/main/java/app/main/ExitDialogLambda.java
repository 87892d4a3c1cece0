/*
 * Builds the exit-confirmation dialog for MainActivity as composable content. Variant 0 loads
 * three string resources, remembers a confirm callback and a dismiss callback in separate replace
 * groups, and passes them to ConfirmDialog. Any other variant wraps a remembered ExitDialogLambda
 * of variant 0 in AppTheme.ProvideTheme. The remembered callbacks keep the same instances across
 * recompositions until the ComposeView or activity instance changes.
 */
package app.main;

import androidx.compose.ui.platform.ComposeView;

import app.ui.ActionThunk;

import app.ui.helpers2.ConfirmDialogKt;

import app.dispatch.TaskInvoker;

import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tv.obteza.phone.presentation.main.MainActivity;

public final class ExitDialogLambda implements Function2 {

    public final MainActivity activity;
    public final ComposeView view;
    /**
     * 0 selects the dialog body; any other value selects the themed wrapper.
     */
    public final int variant;

    public ExitDialogLambda(ComposeView composeView, MainActivity mainActivity, int i) {
        this.variant = i;
        this.view = composeView;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Strings are resolved on every composition that is not skipped rather than
                    // stored in this object.
                    String message = androidx.compose.ui.res.StringResources_androidKt.stringResource(info.zalvirex.btv.R.string.exit_dialog_text, composer, 0);
                    String confirmText = androidx.compose.ui.res.StringResources_androidKt.stringResource(info.zalvirex.btv.R.string.yes, composer, 0);
                    String cancelText = androidx.compose.ui.res.StringResources_androidKt.stringResource(info.zalvirex.btv.R.string.cancel, composer, 0);
                    // Remembers the confirm callback, recreated when the view or activity changes.
                    composer.startReplaceGroup(-1950758580);
                    ComposeView view = this.view;
                    boolean viewChanged = composer.changedInstance(view);
                    MainActivity activity = this.activity;
                    // A bitwise OR, not ||, so changedInstance runs for both objects and each
                    // comparison is recorded by the composer even when the first one already
                    // differs.
                    boolean invalid = viewChanged | composer.changedInstance(activity);
                    Object confirmAction = composer.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // A new callback is made on first composition, when the slot holds the empty
                    // marker, or when either instance differs; for example, a new activity
                    // instance yields a new ActionThunk.
                    if (invalid || confirmAction == empty) {
                        confirmAction = new ActionThunk(12, view, activity);
                        composer.updateRememberedValue(confirmAction);
                    }
                    Function0 onConfirm = (Function0) confirmAction;
                    composer.endReplaceGroup();
                    // Remembers the dismiss callback, recreated when the view changes.
                    composer.startReplaceGroup(-1950753433);
                    // Only the view is checked here because TaskInvoker is built from the view
                    // alone.
                    boolean dismissViewChanged = composer.changedInstance(view);
                    Object dismissAction = composer.rememberedValue();
                    if (dismissViewChanged || dismissAction == empty) {
                        dismissAction = new TaskInvoker(view, 9);
                        composer.updateRememberedValue(dismissAction);
                    }
                    Function0 onDismiss = (Function0) dismissAction;
                    composer.endReplaceGroup();
                    // Each replace group is ended before the next one starts; unmatched start and
                    // end calls would break the composer's group structure.
                    ConfirmDialogKt.ConfirmDialog(null, null, message, confirmText, cancelText, onConfirm, onDismiss, null, composer, 0, 131);
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Passing this.view and this.activity keeps the inner body's inputs identical
                    // to the wrapper's.
                    AppTheme.ProvideTheme(null, null, null, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1620727301, true, new ExitDialogLambda(this.view, this.activity, 0), composer2, 54), composer2, 24576);
                }
                return Unit.INSTANCE;
        }
    }
}
