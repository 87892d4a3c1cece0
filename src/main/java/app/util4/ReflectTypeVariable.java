/*
 * Type variable modeled as a ReflectDeclaration, with no members of its own.
 */
package app.util4;

public interface ReflectTypeVariable extends ReflectDeclaration {
}
