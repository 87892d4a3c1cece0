/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Reset implements Action2 {

  public static final Reset INSTANCE = new Reset();
}
