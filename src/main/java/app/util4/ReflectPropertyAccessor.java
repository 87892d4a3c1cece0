/*
 * Property that adds a setter, typed as ReflectMember here and narrowed by subtypes.
 */
package app.util4;

public interface ReflectPropertyAccessor extends ReflectProperty0 {
    ReflectMember getSetter();
}
