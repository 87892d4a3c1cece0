/*
 * Value source holding a zero-argument function, stored untyped as an Object.
 */
package app.model2;

import kotlin.jvm.functions.Function0;

public final class LazyValue implements ValueSource {

    public final Object provider;

    public LazyValue(Function0 provider) {
        this.provider = provider;
    }
}
