package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action: each invoke hands a new DownloadLaunchJob, with the captured values and a null
 * continuation, to Hb.B_2.B.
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
        // Unit is returned right after the handoff, so invoking twice creates two jobs.
        Hb.B_2.B(new DownloadLaunchJob(owner, context, existingJobs, x, null));
        return Unit.INSTANCE;
    }
}
