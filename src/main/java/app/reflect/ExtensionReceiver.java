/*
 * Receiver value for an extension. It passes a non-null KotlinType up to AuthViewModel and keeps
 * the descriptor, cast to DescriptorImpl, for display in toString.
 */
package app.reflect;

import descriptorimpl.DescriptorImpl;
import descriptors.Descriptor;

import app.trackcache.AuthViewModel;
import types.KotlinType;

public final class ExtensionReceiver extends AuthViewModel {
    public final DescriptorImpl extensionType;

    public ExtensionReceiver(Descriptor descriptor, KotlinType receiverType) {
        // The null check runs inside the super argument because nothing may come before the super
        // call; a null type fails with IllegalArgumentException before the parent is built.
        super(checkReceiverType(receiverType));
        // Any Descriptor that is not a DescriptorImpl fails here with ClassCastException.
        this.extensionType = (DescriptorImpl) descriptor;
    }

    private static KotlinType checkReceiverType(KotlinType receiverType) {
        if (receiverType == null) {
            String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>");
            throw new IllegalArgumentException(message);
        }
        return receiverType;
    }

    /**
     * Renders as the type, then ": Ext {", the descriptor and "}".
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getType());
        builder.append(": Ext {");
        builder.append(this.extensionType);
        builder.append('}');
        return builder.toString();
    }
}
