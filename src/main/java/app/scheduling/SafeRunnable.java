/*
 * Runnable wrapper that skips its task once disposed and disposes the owning Worker both on
 * dispose and when the task throws.
 */
package app.scheduling;

import app.melvirel.UiUtils;
import io.reactivex.disposables.Disposable;
import signals.SignalUtils;

public final class SafeRunnable implements Disposable, Runnable {
    public final Runnable task;
    public final Worker worker;
    public volatile boolean disposed;

    public SafeRunnable(Runnable runnable, Worker worker) {
        this.task = runnable;
        this.worker = worker;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.worker.dispose();
    }

    @Override
    public final void run() {
        if (!this.disposed) {
            try {
                this.task.run();
            } catch (Throwable th) {
                UiUtils.rethrowFatal(th);
                this.worker.dispose();
                throw SignalUtils.wrap(th);
            }
        }
    }
}
