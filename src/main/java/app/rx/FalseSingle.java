/*
 * Single that finishes as soon as it is subscribed: it hands the observer a no-op disposable, then
 * emits false.
 */
package app.rx;

import app.disposal.NoOpDisposable;
import app.scheduling.SingleCallback;
import io.reactivex.Single;

public final class FalseSingle extends Single {
    public final void c(SingleCallback singleCallback) {
        singleCallback.onSubscribe(NoOpDisposable.INSTANCE);
        singleCallback.onSuccess(Boolean.FALSE);
    }
}
