/*
 * Auth view model subtype that hands any object straight to its superclass.
 */
package app.model2;

import app.trackcache.AuthViewModel;

public final class ErrorCarrier extends AuthViewModel {
    public ErrorCarrier(Object obj) {
        super(obj);
    }
}
