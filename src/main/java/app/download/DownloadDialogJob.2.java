/*
 * Coroutine body that builds a CardPayBottomSheet holding only the remove-download entry for one
 * file, then shows it from the captured context. It finishes in a single step with no suspension
 * point. Each invoke runs a copy made by create, so the captured values are reused for every
 * launch.
 */
package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DownloadDialogJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final DownloadActions owner;
    public final int $x;
    public final String $file_name;
    public final Context $context;

    /**
     * Captures the owner, index, file name and context; the arity 2 passed to the superclass
     * matches the two-argument invoke.
     */
    public DownloadDialogJob(DownloadActions owner, int x, String fileName, Context context, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.$x = x;
        this.$file_name = fileName;
        this.$context = context;
    }

    /**
     * Builds a copy with the same captured values bound to the new completion; the value argument
     * is not used.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        String fileName = this.$file_name;
        Context context = this.$context;
        return new DownloadDialogJob(owner, $x, fileName, context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs a fresh copy. The scope must be an kotlinx.coroutines.CoroutineScope, or the cast throws
        // ClassCastException.
        return ((DownloadDialogJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any sheet is built.
        kotlin.ResultKt.throwOnFailure(result);
        CardPayBottomSheet sheet = new CardPayBottomSheet();
        String fileName = this.$file_name;
        DownloadActions.addRemoveDownloadItem(owner, sheet, $x, fileName);
        sheet.showFromContext($context);
        return Unit.INSTANCE;
    }
}
