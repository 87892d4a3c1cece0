/*
 * Coroutine body that builds a CardPayBottomSheet holding a continue-download entry and then the
 * remove-download entry for one file, and shows it from the captured context. It does all its work
 * in one step and never suspends. invoke makes a fresh copy through create and runs that copy, so
 * each launch starts from the captured values.
 */
package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ContinueDownloadDialogJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadActions owner;
    public final int $x;
    public final String $file_name;
    public final Context $context;

    public ContinueDownloadDialogJob(DownloadActions owner, int x, String fileName, Context context, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.$x = x;
        this.$file_name = fileName;
        this.$context = context;
    }

    /**
     * Ignores the incoming value and copies the owner, index, file name and context into a new
     * instance bound to the given completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        String fileName = this.$file_name;
        Context context = this.$context;
        return new ContinueDownloadDialogJob(owner, $x, fileName, context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContinueDownloadDialogJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no sheet is built in that case.
        kotlin.ResultKt.throwOnFailure(result);
        CardPayBottomSheet sheet = new CardPayBottomSheet();
        String fileName;
        DownloadActions owner;
        int x;
        // The assignments inside the argument list fill the locals that the next call reuses, so
        // both entries get the same file name, owner and index.
        CardPayBottomSheet.addItem(sheet, info.zalvirex.btv.R.string.continue_download,
                new RemoveDownloadAction2(fileName = this.$file_name, owner = this.owner, x = this.$x, 2));
        DownloadActions.addRemoveDownloadItem(owner, sheet, x, fileName);
        sheet.showFromContext($context);
        return Unit.INSTANCE;
    }
}
