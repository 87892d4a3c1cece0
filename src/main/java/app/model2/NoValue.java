/*
 * Value source with no content, exposed as one shared static instance.
 */
package app.model2;

public final class NoValue implements ValueSource {

    public static final NoValue INSTANCE = new NoValue();
}
