/*
 * Provider key that pairs a string key with a zero-argument function, which is stored as a plain
 * Object field.
 */
package app.model2;

import kotlin.jvm.functions.Function0;

public final class KeyedProvider implements ProviderKey {

    public final String key;

    public final Object provider;

    public KeyedProvider(String key, Function0 provider) {
        this.key = key;
        this.provider = provider;
    }
}
