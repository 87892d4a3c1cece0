/*
 * Joins HasPropertyRef with ReflectFunction and adds no members of its own.
 */
package app.util4;

public interface ReflectFunctionCallable extends HasPropertyRef, ReflectFunction {
}
