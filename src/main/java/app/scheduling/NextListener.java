package app.scheduling;

/**
 * Interface for processing events one by one.
 */
public interface NextListener {

    /**
     * Called once per event; this interface has no completion or error callback.
     */
    void onNext(Object t);

}
