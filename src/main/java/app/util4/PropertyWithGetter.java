/*
 * Combines ReflectGetter0 with ReflectPropertyAccessor and narrows getSetter to a
 * ReflectFunction1.
 */
package app.util4;

public interface PropertyWithGetter extends ReflectGetter0, ReflectPropertyAccessor {
    ReflectFunction1 getSetter();
}
