/*
 * Callback contract for a subscription handle, items, an error and completion.
 */
package app.scheduling;

import flow.UpstreamSubscription;

public interface EventSink {

    void onSubscribe(UpstreamSubscription s);

    void onNext(Object t);

    void onError(Throwable t);

    void onComplete();
}
