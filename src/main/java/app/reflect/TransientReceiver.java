/*
 * Receiver value that only passes its KotlinType to AuthViewModel; toString prints "{Transient} :
 * " followed by that type.
 */
package app.reflect;

import app.trackcache.AuthViewModel;
import types.KotlinType;

public final class TransientReceiver extends AuthViewModel {

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{Transient} : ");
        builder.append(this.getType());
        return builder.toString();
    }

    public TransientReceiver(KotlinType receiverType) {
        super(receiverType);
    }
}
