/*
 * Auth view model subtype built from a one-argument function, which it passes unchanged to its
 * superclass.
 */
package app.model2;

import app.trackcache.AuthViewModel;
import kotlin.jvm.functions.Function1;

public final class ActionCarrier extends AuthViewModel {
    public ActionCarrier(Function1 function1) {
        super(function1);
    }
}
