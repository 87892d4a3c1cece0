/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Close implements Action2 {

  public static final Close INSTANCE = new Close();

}
