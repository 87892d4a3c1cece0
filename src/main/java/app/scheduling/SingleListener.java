/*
 * Callback contract for a disposable handle, a success value, completion and an error.
 */
package app.scheduling;

import io.reactivex.disposables.Disposable;

public interface SingleListener {

    void onSubscribe(Disposable disposable);

    void onSuccess(Object t);

    void onComplete();

    void onError(Throwable t);

}
