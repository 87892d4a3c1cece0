/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Refresh implements Action2 {

  public static final Refresh INSTANCE = new Refresh();
}
