package app.scheduling;

import observer.SourceObserver;

/**
 * Accepts an observer.
 */
public interface Subscriber {

    /**
     * Takes one observer per call; the interface declares no way to unsubscribe.
     */
    void subscribe(SourceObserver s);
}
