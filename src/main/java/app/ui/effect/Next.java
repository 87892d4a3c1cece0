/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Next implements Action2 {

  public static final Next INSTANCE = new Next();
}
