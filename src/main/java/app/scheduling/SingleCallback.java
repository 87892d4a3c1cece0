/*
 * Callback contract for a disposable handle, one success value, or an error.
 */
package app.scheduling;

import io.reactivex.disposables.Disposable;

public interface SingleCallback {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object t);

    void onError(Throwable t);

}
