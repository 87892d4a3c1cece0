/*
 * Declares a single accessor, getDelegate, which yields a ReflectProperty0.
 */
package app.util4;

public interface HasPropertyRef {
    ReflectProperty0 getDelegate();
}
