/*
 * Single whose subscribe behaviour depends on type. Types 0 to 2 subscribe the source through a
 * wrapping observer. Any other type treats param as a Scheduler and subscribes the source on it
 * through a TaskSingleObserver.
 */
package app.rx;

import app.core3.DispatchingAdapter;
import app.core3.EventRouter;
import app.disposal.DisposalState;
import app.rxobservers.ForwardingObserver;
import app.scheduling.SingleCallback;
import app.ui.util2.AutoScrollController;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public final class SourceSingle extends Single {

    public final int type;

    public final Single source;
    public final Object param;

    public SourceSingle(Single single, Object obj, int i) {
        super();
        this.type = i;
        this.source = single;
        this.param = obj;
    }

    public final void c(SingleCallback singleCallback) {
        switch (this.type) {
            case 0:
                this.source.b(new EventRouter(25, this, singleCallback, false));
                return;
            case 1:
                this.source.b(new DispatchingAdapter(25, this, singleCallback, false));
                return;
            case 2:
                // This is the only case that casts param to AutoScrollController, so a type-2
                // caller must pass one or the cast throws.
                this.source.b(new ForwardingObserver(4, singleCallback, (AutoScrollController) this.param));
                return;
            default:
                TaskSingleObserver taskSingleObserver = new TaskSingleObserver(singleCallback, this.source);
                // The downstream gets its disposable before the task is scheduled, so it can
                // cancel even before the task runs.
                singleCallback.onSubscribe(taskSingleObserver);
                Disposable disposable = ((Scheduler) this.param).c(taskSingleObserver);
                taskSingleObserver.task.getClass();
                // The scheduled task's disposable goes into the observer's slot, so disposing the
                // observer also cancels the scheduled work.
                DisposalState.replace(taskSingleObserver.task, disposable);
                return;
        }
    }
}
