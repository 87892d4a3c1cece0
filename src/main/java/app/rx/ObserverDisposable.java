/*
 * Holds an upstream disposable in an atomic reference and delivers at most one error to the
 * downstream callback. onError swaps in the disposed marker. Only the call that finds a different
 * previous value forwards the error, and it then disposes what was held.
 */
package app.rx;

import app.disposal.DisposalState;
import app.scheduling.ErrorEmitter;
import app.scheduling.SingleCallback;
import app.text.StringFormatter;
import app.ui.util3.UiHelpers;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public final class ObserverDisposable extends AtomicReference implements ErrorEmitter, Disposable {

    public final SingleCallback downstream;

    public ObserverDisposable(SingleCallback downstream) {
        super(null);
        this.downstream = downstream;
    }

    public final void dispose() {
        DisposalState.dispose(this);
    }

    public final void onError(Throwable th) {
        Object obj = get();
        DisposalState disposed = DisposalState.DISPOSED;
        if (obj != disposed) {
            Disposable disposable = (Disposable) getAndSet(disposed);
            if (disposable != disposed) {
                try {
                    this.downstream.onError(th);
                } finally {
                    // This runs in the finally block, so the held disposable is released even if
                    // the downstream onError throws. A null value means none was ever set.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
                return;
            }
        }
        // Already disposed: the error can no longer reach the observer.
        UiHelpers.reportError(th);
    }

    public final String toString() {
        return StringFormatter.concat(ObserverDisposable.class.getSimpleName(), "{", super.toString(), "}");
    }
}
