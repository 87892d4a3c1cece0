/*
 * Self-rescheduling task that runs its action and then books the next run on the same Worker,
 * aiming for a grid of startTime plus count times period in nanoseconds until the tracker is
 * disposed.
 */
package app.scheduling;

import disposal.DisposableUtils;
import holders.DisposableSlot;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public final class PeriodicTask implements Runnable {
    public final long period;
    public long lastTime;
    public long startTime;
    public final Runnable action;
    public long count;
    public final DisposableSlot tracker;
    public final Worker worker;

    public PeriodicTask(Worker worker, long firstTime, Runnable runnable, long lastTime,
                 DisposableSlot tracker, long period) {
        this.worker = worker;
        this.action = runnable;
        this.tracker = tracker;
        this.period = period;
        this.lastTime = lastTime;
        this.startTime = firstTime;
    }

    @Override
    public final void run() {
        this.action.run();
        DisposableSlot fields = this.tracker;
        if (!fields.isDisposed()) {
            TimeUnit unit = TimeUnit.NANOSECONDS;
            Worker worker = this.worker;
            long delay;
            long nextTime = Scheduler.a(unit);
            long tolerance = Scheduler.b;
            long nowTimePeriod = this.lastTime;
            long thisPeriod = this.period;
            // Stay on the grid when nextTime lies within tolerance of the window from lastTime to
            // one period past it: with startTime 1000, period 100, count 0, lastTime 900,
            // tolerance 10 and nextTime 1005, count becomes 1 and the target is 1100, giving a
            // delay of 95.
            if (nextTime + tolerance >= nowTimePeriod && nextTime < nowTimePeriod + thisPeriod + tolerance) {
                long startTime = this.startTime;
                long p = this.count + 1L;
                this.count = p;
                delay = startTime + p * thisPeriod;
            } else {
                // Otherwise the grid is re-anchored: with nextTime 5000, period 100 and count
                // becoming 1, startTime becomes 5000 and the target 5100, one period ahead.
                long c = this.count + 1L;
                this.count = c;
                this.startTime = nextTime + thisPeriod - c * thisPeriod;
                delay = nextTime + thisPeriod;
            }
            this.lastTime = nextTime;
            DisposableUtils.replace(fields, worker.scheduleDelayed(this, delay - nextTime, unit));
        }
    }
}
