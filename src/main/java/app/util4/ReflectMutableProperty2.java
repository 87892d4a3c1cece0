/*
 * Receiver-based property that can also be written, through setValue or a ReflectFunction2 setter.
 */
package app.util4;

public interface ReflectMutableProperty2 extends ReflectGetter1, ReflectPropertyAccessor {
    ReflectFunction2 getSetter();

    void setValue(Object receiver, Object value);
}
