/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Previous implements Action2 {

  public static final Previous INSTANCE = new Previous();
}
