/*
 * Wraps captured download-start arguments in a Function0 so they can run later as a plain
 * callback. The suspend work is bridged to ordinary code through BlockingKt.runBlockingBlock, and
 * invoke returns Unit after that call comes back.
 */
package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action: each invoke runs a new StartDownloadsAction with the captured values, blocking.
 */
public final class LaunchDownloadAction implements Function0 {
    public final DownloadActions owner;
    public final Context $context;
    public final int $existingJobs;
    public final int $x;

    public LaunchDownloadAction(DownloadActions owner, Context context, int existingJobs, int x) {
        this.owner = owner;
        this.$context = context;
        this.$existingJobs = existingJobs;
        this.$x = x;
    }

    @Override
    public final Object invoke() {
        int existingJobs = this.$existingJobs;
        int x = this.$x;
        DownloadActions owner = this.owner;
        Context context = this.$context;
        // The lambda ignores its scope argument and passes its continuation to run, so
        // StartDownloadsAction executes inside the coroutine that the blocking call provides.
        BlockingKt.runBlockingBlock((kotlin.jvm.functions.Function2) (scope, cont) -> new StartDownloadsAction(owner, context, existingJobs, x).run((kotlin.coroutines.Continuation) cont));
        return Unit.INSTANCE;
    }
}
