/*
 * Auth view model subtype whose constructor passes its argument to the superclass.
 */
package app.model2;

import app.trackcache.AuthViewModel;

public final class ValueCarrier extends AuthViewModel {
    public ValueCarrier(Object obj) {
        super(obj);
    }
}
