/*
 * Combines HasPropertyRef and ReflectFunction into one type and declares nothing further.
 */
package app.util4;

public interface ReflectMember extends HasPropertyRef, ReflectFunction {
}
