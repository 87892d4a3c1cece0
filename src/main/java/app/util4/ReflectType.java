/*
 * Type description that carries annotations and declares nothing beyond Annotated.
 */
package app.util4;

public interface ReflectType extends Annotated {
}
