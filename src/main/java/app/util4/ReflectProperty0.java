/*
 * Base for callable properties; it exposes a ReflectFunctionCallable accessor that subtypes narrow
 * further.
 */
package app.util4;

public interface ReflectProperty0 extends ReflectCallable {
    ReflectFunctionCallable getAccessor();
}
