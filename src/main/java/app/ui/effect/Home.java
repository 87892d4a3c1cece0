/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Home implements Action2 {

  public static final Home INSTANCE = new Home();

}
