/*
 * Provider key with no data, exposed as one shared static instance.
 */
package app.model2;

public final class EmptyKey implements ProviderKey {

    public static final EmptyKey INSTANCE = new EmptyKey();
}
