/*
 * Subtype of Annotated that declares no members of its own.
 */
package app.util4;

public interface Annotatable extends Annotated {
}
