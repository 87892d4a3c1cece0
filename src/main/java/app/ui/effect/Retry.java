/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Retry implements Action2 {

  public static final Retry INSTANCE = new Retry();
}
