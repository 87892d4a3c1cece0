/*
 * Auth view model subtype that forwards any object to its superclass constructor.
 */
package app.model2;

import app.trackcache.AuthViewModel;

public final class StateCarrier extends AuthViewModel {
    public StateCarrier(Object obj) {
        super(obj);
    }
}
