/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Clear implements Action2 {

  public static final Clear INSTANCE = new Clear();
}
