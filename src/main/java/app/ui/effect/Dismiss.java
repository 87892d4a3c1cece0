/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Dismiss implements Action2 {

  public static final Dismiss INSTANCE = new Dismiss();

}
