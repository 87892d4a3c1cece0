/*
 * Observer that subscribes its source when run as a task, and SourceSingle schedules it. It passes
 * success or error straight to the downstream callback. Its atomic reference holds the upstream
 * disposable set in onSubscribe, while the task slot holds the scheduled work. Calling dispose
 * disposes both.
 */
package app.rx;

import app.concurrent.DisposableSlot;
import app.disposal.DisposalState;
import app.scheduling.SingleCallback;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskSingleObserver extends AtomicReference implements SingleCallback, Disposable, Runnable {

    public final SingleCallback downstream;

    public final Single source;
    public final DisposableSlot task = new DisposableSlot(1);

    public TaskSingleObserver(SingleCallback downstream, Single source) {
        super(null);
        this.downstream = downstream;
        this.source = source;
    }

    public final void dispose() {
        DisposalState.dispose(this);
        DisposableSlot slot = this.task;
        slot.getClass();
        DisposalState.dispose(slot);
    }

    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    public final void onSubscribe(Disposable disposable) {
        DisposalState.setOnce(this, disposable);
    }

    public final void onSuccess(Object obj) {
        this.downstream.onSuccess(obj);
    }

    /**
     * The subscription happens here, so the source is subscribed on whichever thread runs the
     * task.
     */
    public final void run() {
        this.source.b(this);
    }
}
