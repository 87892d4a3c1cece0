/*
 * Base scheduler worker whose subclasses supply delayed scheduling. Immediate scheduling is a
 * zero-nanosecond delay, and periodic scheduling wraps the action in a PeriodicTask that books
 * itself again after each run.
 */
package app.scheduling;

import disposal.DisposableUtils;
import disposal.NoOpDisposable;
import holders.DisposableSlot;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class Worker implements Disposable {

    public void schedule(Runnable runnable) {
        scheduleDelayed(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    public abstract Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit unit);

    public final Disposable schedulePeriodically(Runnable runnable, long chainStarts, long clockTickPeriod, TimeUnit timeUnit) {
        DisposableSlot resource = new DisposableSlot(1);
        DisposableSlot first = new DisposableSlot(1);
        // The returned slot first is also the PeriodicTask's tracker, while resource receives the
        // disposable of the initial run.
        first.lazySet(resource);
        long periodInNanoSeconds = timeUnit.toNanos(clockTickPeriod);
        long nowNanoSeconds = Scheduler.a(TimeUnit.NANOSECONDS);
        // Example: an initial delay of 2 and a period of 5 in SECONDS give a period of
        // 5_000_000_000 ns and a first target of nowNanoSeconds plus 2_000_000_000.
        long firstNanoSeconds = nowNanoSeconds + timeUnit.toNanos(chainStarts);
        PeriodicTask task = new PeriodicTask(this, firstNanoSeconds, runnable, nowNanoSeconds, first, periodInNanoSeconds);
        Disposable d = scheduleDelayed(task, chainStarts, timeUnit);
        // If scheduling gave back NoOpDisposable.INSTANCE, that handle is returned as is and
        // resource stays unset.
        if (d == NoOpDisposable.INSTANCE) {
            return d;
        }
        DisposableUtils.replace(resource, d);
        return first;
    }

}
