/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Back implements Action2 {

  public static final Back INSTANCE = new Back();
}
