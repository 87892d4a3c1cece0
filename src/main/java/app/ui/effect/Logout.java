/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Logout implements Action2 {

  public static final Logout INSTANCE = new Logout();
}
